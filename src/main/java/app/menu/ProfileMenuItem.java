/*
 * Represents one entry of the profile menu. The three-argument constructor builds an ordinary
 * entry with isSection set to 1. The two-argument constructor builds a profile-switch entry with
 * request code 199, the switch-profiles icon, isSection 0 and the package text as its subtitle.
 */
package app.menu;

import com.obtelio.mobile.android.R;

public final class ProfileMenuItem {
    public final int requestCode;
    public final int iconRes;
    public final String label;
    public final int isSection;
    public String subtitle;

    public ProfileMenuItem(int requestCode, int iconRes, String label) {
        this.requestCode = requestCode;
        this.iconRes = iconRes;
        this.label = label;
        isSection = 1;
    }

    public ProfileMenuItem(String profileName, String tourPackage) {
        requestCode = 199;
        iconRes = R.drawable.menu_switch_profiles;
        label = profileName;
        isSection = 0;
        subtitle = tourPackage;
    }

    /**
     * Returns the label so that any list widget that renders items through toString() shows the
     * entry's text.
     */
    @Override
    public String toString() {
        return label;
    }
}
