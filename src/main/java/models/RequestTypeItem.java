package models;

/**
 * One entry of a system code list offered in a request form, such as a country: the code sent to
 * the server and the label shown to the user.
 */
public class RequestTypeItem {
    public final String code;
    public final String label;

    public RequestTypeItem(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /** The label, so list widgets show it directly. */
    @Override
    public String toString() {
        return label != null ? label : "";
    }
}
