/*
 * Plain data holder whose three constructors each fill a different group of fields: four names, a
 * sort key with count and label, or a title with a fixed release date. Fields outside the chosen
 * group keep null or 0.
 */
package app.info;

public final class AppInfo {
    public final int kind; // 0, 1 or 2, depending on the constructor used
    public String firstName;
    public String secondName;
    public String thirdName;
    public String fourthName;

    public int sortKey;
    public int count;
    public String label;

    public String title;
    public String releaseDate;

    public AppInfo(String name, String description, String version, String releaseDateIn) {
        kind = 0;
        firstName = name;
        secondName = description;
        thirdName = version;
        fourthName = releaseDateIn;
    }

    public AppInfo(String title) {
        kind = 2;
        this.title = title;
        releaseDate = "May 2025";
    }

    public AppInfo(int sortKey, int count, String label) {
        kind = 1;
        this.sortKey = sortKey;
        this.count = count;
        this.label = label;
    }
}
