/*
 * Holds int constants for integer-resource names, with no behaviour or state. Each field is a
 * static final int set from a literal, so its value is inlined into the classes that read it and
 * they must be recompiled after a change. All values in this class are distinct, but they are not
 * in strict declaration order: one field sits out of place, so sorting or walking the fields by
 * value gives a different order from reading them top to bottom.
 */
package app.res.ids;

/**
 * Integer resource ids.
 */
public final class IntegerIds {
    public static final int abc_config_activityDefaultDur = 2131361792;

    public static final int abc_config_activityShortDur = 2131361793;

    public static final int app_bar_elevation_anim_duration = 2131361794;

    public static final int bottom_sheet_slide_duration = 2131361795;

    public static final int cancel_button_image_alpha = 2131361796;


    /**
     * The value jumps by two from the previous field, so ids here are not contiguous.
     */
    public static final int config_tooltipAnimTime = 2131361798;
    
    /**
     * This value is higher than the two fields that follow it; it belongs numerically between
     * design_tab_indicator_anim_duration_ms and m3_btn_anim_delay_ms.
     */
    public static final int hide_password_duration = 2131361801;

    /**
     * This and the next field fill the two values just below hide_password_duration.
     */
    public static final int design_snackbar_text_max_lines = 2131361799;

    public static final int design_tab_indicator_anim_duration_ms = 2131361800;



    /**
     * From here on the values again rise by exactly one per field, through to
     * status_bar_notification_info_maxnum.
     */
    public static final int m3_btn_anim_delay_ms = 2131361802;

    public static final int m3_btn_anim_duration_ms = 2131361803;

    public static final int m3_card_anim_delay_ms = 2131361804;

    public static final int m3_card_anim_duration_ms = 2131361805;

    public static final int m3_chip_anim_duration = 2131361806;

    public static final int m3_sys_motion_duration_long1 = 2131361807;

    public static final int m3_sys_motion_duration_long2 = 2131361808;

    public static final int m3_sys_motion_duration_medium1 = 2131361809;

    public static final int m3_sys_motion_duration_medium2 = 2131361810;

    public static final int m3_sys_motion_duration_short1 = 2131361811;

    public static final int m3_sys_motion_duration_short2 = 2131361812;

    public static final int m3_sys_motion_path = 2131361813;

    public static final int m3_sys_shape_large_corner_family = 2131361814;

    public static final int m3_sys_shape_medium_corner_family = 2131361815;

    public static final int m3_sys_shape_small_corner_family = 2131361816;

    public static final int material_motion_duration_long_1 = 2131361817;

    public static final int material_motion_duration_long_2 = 2131361818;

    public static final int material_motion_duration_medium_1 = 2131361819;

    public static final int material_motion_duration_medium_2 = 2131361820;

    public static final int material_motion_duration_short_1 = 2131361821;

    public static final int material_motion_duration_short_2 = 2131361822;

    public static final int material_motion_path = 2131361823;

    public static final int mtrl_badge_max_character_count = 2131361824;

    public static final int mtrl_btn_anim_delay_ms = 2131361825;

    public static final int mtrl_btn_anim_duration_ms = 2131361826;

    public static final int mtrl_calendar_header_orientation = 2131361827;

    public static final int mtrl_calendar_selection_text_lines = 2131361828;

    public static final int mtrl_calendar_year_selector_span = 2131361829;

    public static final int mtrl_card_anim_delay_ms = 2131361830;

    public static final int mtrl_card_anim_duration_ms = 2131361831;

    public static final int mtrl_chip_anim_duration = 2131361832;

    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361833;

    public static final int mtrl_view_gone = 2131361834;

    public static final int mtrl_view_invisible = 2131361835;

    public static final int mtrl_view_visible = 2131361836;

    public static final int show_password_duration = 2131361837;

    public static final int status_bar_notification_info_maxnum = 2131361838;
}
