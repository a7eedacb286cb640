/*
 * Holds int constants for dimension names, with no behaviour or shared state. Every field is a
 * static final int set from a literal, so readers get the value copied in when they compile, and
 * editing a value here needs those readers rebuilt. All values in this class are distinct and rise
 * in declaration order.
 */
package app.res.attr;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
    /**
     * The compat values here run one apart, but this is a fact of the listed numbers only, not a
     * rule code can rely on.
     */
    public static final int compat_button_inset_horizontal_material = 2131165276;

    public static final int compat_button_inset_vertical_material = 2131165277;

    public static final int compat_button_padding_horizontal_material = 2131165278;

    public static final int compat_button_padding_vertical_material = 2131165279;

    public static final int compat_control_corner_material = 2131165280;

    public static final int compat_notification_large_icon_max_height = 2131165281;

    public static final int compat_notification_large_icon_max_width = 2131165282;

    /**
     * The value skips one after the compat run, so the next id can't be found by adding one to the
     * previous.
     */
    public static final int def_drawer_elevation = 2131165284;

    /**
     * From here to the end the values step up by exactly one in name order, yet callers should
     * still use each field by name.
     */
    public static final int notification_action_icon_size = 2131165768;

    public static final int notification_action_text_size = 2131165769;

    public static final int notification_big_circle_margin = 2131165770;

    public static final int notification_content_margin_start = 2131165771;

    public static final int notification_large_icon_height = 2131165772;

    public static final int notification_large_icon_width = 2131165773;

    public static final int notification_main_column_padding_top = 2131165774;

    public static final int notification_media_narrow_margin = 2131165775;

    public static final int notification_right_icon_size = 2131165776;

    public static final int notification_right_side_padding_top = 2131165777;

    public static final int notification_small_icon_background_padding = 2131165778;

    public static final int notification_small_icon_size_as_large = 2131165779;

    public static final int notification_subtext_size = 2131165780;

    public static final int notification_top_pad = 2131165781;

    public static final int notification_top_pad_large_text = 2131165782;
}
