/*
 * Integer style resource identifiers exposed as static constants for lookup by code.
 */
package app.style;

public final class Styles {

    public static final int TextAppearance_Compat_Notification = 2131886551;
    public static final int Widget_Compat_NotificationActionContainer = 2131886885;
    public static final int TextAppearance_Compat_Notification_Title = 2131886559;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886554;
    public static final int TextAppearance_Compat_Notification_Time = 2131886557;
    public static final int TextAppearance_Compat_Notification_Info = 2131886552;
    public static final int Widget_Compat_NotificationActionText = 2131886886;
    /**
     * It is assigned in the static block, so it is not a compile-time constant: it cannot be a
     * case label, and callers read it at run time.
     */
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131887158;
    }
}
