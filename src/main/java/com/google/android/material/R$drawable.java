/*
 * Maps drawable names to fixed int identifiers for use by other code, and holds no behaviour
 * beyond storing those constants. Most fields get their value in the declaration, which makes them
 * compile-time constants that the Java compiler copies into any class that refers to them. The
 * last eleven fields are declared blank and filled in by the static initializer instead. Code
 * therefore reads those eleven from this class at run time, and the first such read triggers class
 * initialization. No two fields share a value, and the declared values climb strictly from top to
 * bottom, with the blank ones landing in gaps of that sequence.
 */
package com.google.android.material;

/**
 * A final class with no declared constructor still gets the default public one, but every member
 * is static, so code reaches the identifiers through the class name and an instance carries
 * nothing; being final, it cannot be subclassed to add or shadow identifiers.
 */
public final class R$drawable {
    /**
     * The fields are sorted by name and their values rise in that order: this one is 2131231029,
     * and the run goes up by one per field to 2131231107 at abc_vector_test. Each is initialized
     * with a constant expression, so it may appear in a switch case label or an annotation
     * element; changing a value here leaves callers that are already compiled holding the old
     * copied number until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231029;
    public static final int abc_action_bar_item_background_material = 2131231030;
    public static final int abc_btn_borderless_material = 2131231031;
    public static final int abc_btn_check_material = 2131231032;
    public static final int abc_btn_check_material_anim = 2131231033;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231034;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231035;
    public static final int abc_btn_colored_material = 2131231036;
    public static final int abc_btn_default_mtrl_shape = 2131231037;
    public static final int abc_btn_radio_material = 2131231038;
    public static final int abc_btn_radio_material_anim = 2131231039;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231040;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231041;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231042;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231043;
    public static final int abc_cab_background_internal_bg = 2131231044;
    public static final int abc_cab_background_top_material = 2131231045;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231046;
    public static final int abc_control_background_material = 2131231047;
    public static final int abc_dialog_material_background = 2131231048;
    public static final int abc_edit_text_material = 2131231049;
    public static final int abc_ic_ab_back_material = 2131231050;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231051;
    public static final int abc_ic_clear_material = 2131231052;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231053;
    public static final int abc_ic_go_search_api_material = 2131231054;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231055;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231056;
    public static final int abc_ic_menu_overflow_material = 2131231057;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231058;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231059;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231060;
    public static final int abc_ic_search_api_material = 2131231061;
    public static final int abc_ic_voice_search_api_material = 2131231062;
    public static final int abc_item_background_holo_dark = 2131231063;
    public static final int abc_item_background_holo_light = 2131231064;
    public static final int abc_list_divider_material = 2131231065;
    public static final int abc_list_divider_mtrl_alpha = 2131231066;
    public static final int abc_list_focused_holo = 2131231067;
    public static final int abc_list_longpressed_holo = 2131231068;
    public static final int abc_list_pressed_holo_dark = 2131231069;
    public static final int abc_list_pressed_holo_light = 2131231070;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231071;
    public static final int abc_list_selector_background_transition_holo_light = 2131231072;
    public static final int abc_list_selector_disabled_holo_dark = 2131231073;
    public static final int abc_list_selector_disabled_holo_light = 2131231074;
    public static final int abc_list_selector_holo_dark = 2131231075;
    public static final int abc_list_selector_holo_light = 2131231076;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231077;
    public static final int abc_popup_background_mtrl_mult = 2131231078;
    public static final int abc_ratingbar_indicator_material = 2131231079;
    public static final int abc_ratingbar_material = 2131231080;
    public static final int abc_ratingbar_small_material = 2131231081;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231082;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231083;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231084;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231085;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231086;
    public static final int abc_seekbar_thumb_material = 2131231087;
    public static final int abc_seekbar_tick_mark_material = 2131231088;
    public static final int abc_seekbar_track_material = 2131231089;
    public static final int abc_spinner_mtrl_am_alpha = 2131231090;
    public static final int abc_spinner_textfield_background_material = 2131231091;
    public static final int abc_star_black_48dp = 2131231092;
    public static final int abc_star_half_black_48dp = 2131231093;
    public static final int abc_switch_thumb_material = 2131231094;
    public static final int abc_switch_track_mtrl_alpha = 2131231095;
    public static final int abc_tab_indicator_material = 2131231096;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231097;
    public static final int abc_text_cursor_material = 2131231098;
    public static final int abc_text_select_handle_left_mtrl = 2131231099;
    public static final int abc_text_select_handle_middle_mtrl = 2131231100;
    public static final int abc_text_select_handle_right_mtrl = 2131231101;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231102;
    public static final int abc_textfield_default_mtrl_alpha = 2131231103;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231104;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231105;
    public static final int abc_textfield_search_material = 2131231106;
    public static final int abc_vector_test = 2131231107;
    /**
     * The sequence jumps here from 2131231107 to 2131231145, so the values are not contiguous and
     * code must not compute one identifier by adding an offset to a neighbouring one.
     */
    public static final int avd_hide_password = 2131231145;
    public static final int avd_show_password = 2131231146;
    public static final int btn_checkbox_checked_mtrl = 2131231157;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231158;
    public static final int btn_checkbox_unchecked_mtrl = 2131231159;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231160;
    public static final int btn_radio_off_mtrl = 2131231161;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231162;
    public static final int btn_radio_on_mtrl = 2131231163;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231164;
    public static final int design_fab_background = 2131231246;
    public static final int design_ic_visibility = 2131231247;
    public static final int design_ic_visibility_off = 2131231248;
    /**
     * This skips 2131231249 after design_ic_visibility_off at 2131231248; that number goes to
     * design_password_eye in the static block, which keeps the whole set free of duplicates.
     */
    public static final int design_snackbar_background = 2131231250;
    public static final int ic_call_answer = 2131231325;
    public static final int ic_call_answer_low = 2131231326;
    public static final int ic_call_answer_video = 2131231327;
    public static final int ic_call_answer_video_low = 2131231328;
    public static final int ic_call_decline = 2131231329;
    public static final int ic_call_decline_low = 2131231330;
    public static final int ic_clear_black_24 = 2131231341;
    public static final int ic_clock_black_24dp = 2131231342;
    public static final int ic_keyboard_black_24dp = 2131231432;
    public static final int ic_m3_chip_check = 2131231442;
    public static final int ic_m3_chip_checked_circle = 2131231443;
    public static final int ic_m3_chip_close = 2131231444;
    public static final int ic_mtrl_checked_circle = 2131231469;
    public static final int ic_mtrl_chip_checked_black = 2131231470;
    public static final int ic_mtrl_chip_checked_circle = 2131231471;
    public static final int ic_mtrl_chip_close_circle = 2131231472;
    /**
     * The values jump from 2131231472 to 2131231677 here; ic_search_black_24, set in the static
     * block to 2131231567, fills part of that gap, matching where its name sorts between the two.
     */
    public static final int indeterminate_static = 2131231677;
    public static final int m3_avd_hide_password = 2131231712;
    public static final int m3_avd_show_password = 2131231713;
    public static final int m3_bottom_sheet_drag_handle = 2131231714;
    public static final int m3_password_eye = 2131231715;
    public static final int m3_popupmenu_background_overlay = 2131231716;
    public static final int m3_radiobutton_ripple = 2131231717;
    public static final int m3_selection_control_ripple = 2131231718;
    public static final int m3_tabs_background = 2131231719;
    public static final int m3_tabs_line_indicator = 2131231720;
    public static final int m3_tabs_rounded_line_indicator = 2131231721;
    public static final int m3_tabs_transparent_background = 2131231722;
    public static final int material_cursor_drawable = 2131231723;
    /**
     * Between material_cursor_drawable at 2131231723 and this field at 2131231725, and again
     * before 2131231727, the static block supplies 2131231724 and 2131231726 to the calendar and
     * edit icons, matching their alphabetical places.
     */
    public static final int material_ic_clear_black_24dp = 2131231725;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231727;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231728;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231729;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231730;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231731;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231732;
    public static final int mtrl_bottomsheet_drag_handle = 2131231746;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231750;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231751;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231752;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231753;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231754;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231755;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231756;
    public static final int mtrl_dialog_background = 2131231757;
    public static final int mtrl_ic_arrow_drop_down = 2131231759;
    public static final int mtrl_ic_arrow_drop_up = 2131231760;
    public static final int mtrl_ic_check_mark = 2131231762;
    public static final int mtrl_ic_checkbox_checked = 2131231763;
    public static final int mtrl_ic_checkbox_unchecked = 2131231764;
    public static final int mtrl_ic_error = 2131231765;
    public static final int mtrl_ic_indeterminate = 2131231766;
    public static final int mtrl_navigation_bar_item_background = 2131231767;
    public static final int mtrl_popupmenu_background = 2131231768;
    public static final int mtrl_popupmenu_background_overlay = 2131231769;
    public static final int mtrl_switch_thumb = 2131231770;
    public static final int mtrl_switch_thumb_checked = 2131231771;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231772;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231773;
    public static final int mtrl_switch_thumb_pressed = 2131231774;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231775;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231776;
    public static final int mtrl_switch_thumb_unchecked = 2131231777;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231778;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231779;
    public static final int mtrl_switch_track = 2131231780;
    public static final int mtrl_switch_track_decoration = 2131231781;
    public static final int mtrl_tabs_default_indicator = 2131231782;
    public static final int notification_action_background = 2131231798;
    public static final int notification_bg = 2131231799;
    public static final int notification_bg_low = 2131231800;
    public static final int notification_bg_low_normal = 2131231801;
    public static final int notification_bg_low_pressed = 2131231802;
    public static final int notification_bg_normal = 2131231803;
    public static final int notification_bg_normal_pressed = 2131231804;
    public static final int notification_icon_background = 2131231805;
    public static final int notification_oversize_large_icon_bg = 2131231806;
    public static final int notification_template_icon_bg = 2131231807;
    public static final int notification_template_icon_low_bg = 2131231808;
    public static final int notification_tile_bg = 2131231809;
    public static final int notify_panel_notification_icon_bg = 2131231810;
    /**
     * The values jump from 2131231810 to 2131231977 after the notification group, and
     * tooltip_frame_dark skips 2131231978, so not every gap in this list is filled by the static
     * block.
     */
    public static final int test_level_drawable = 2131231977;
    public static final int tooltip_frame_dark = 2131231979;
    public static final int tooltip_frame_light = 2131231980;
    /**
     * The eleven fields from here on are blank finals: the Java compiler requires the static
     * initializer to assign each of them exactly once. Because no constant expression appears at
     * the declaration, they cannot serve as switch case labels, and callers read them from this
     * class instead of inlining them; moving a value into the declaration would change both.
     */
    public static final int design_password_eye;
    public static final int ic_arrow_back_black_24;
    public static final int ic_search_black_24;
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_edit_black_24dp;
    public static final int mtrl_checkbox_button;
    public static final int mtrl_checkbox_button_checked_unchecked;
    public static final int mtrl_checkbox_button_icon;
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_cancel;
    public static final int navigation_empty_icon;

    static {
        // Runs once, when the class is first initialized, for example on the first read of one of
        // the eleven blank fields. Reading a constant initialized in its declaration does not
        // start it, because the compiler has already copied that value into the reading class.
        design_password_eye = 2131231249;
        // 2131231309 falls in the gap between design_snackbar_background at 2131231250 and
        // ic_call_answer at 2131231325, where this name sorts alphabetically.
        ic_arrow_back_black_24 = 2131231309;
        ic_search_black_24 = 2131231567;
        material_ic_calendar_black_24dp = 2131231724;
        material_ic_edit_black_24dp = 2131231726;
        // The three checkbox button values, 2131231747 to 2131231749, sit between
        // mtrl_bottomsheet_drag_handle at 2131231746 and
        // mtrl_checkbox_button_icon_checked_indeterminate at 2131231750. Together with the
        // declared fields they make an unbroken run from 2131231746 to 2131231757.
        mtrl_checkbox_button = 2131231747;
        mtrl_checkbox_button_checked_unchecked = 2131231748;
        mtrl_checkbox_button_icon = 2131231749;
        // This value, 2131231758, and 2131231761 two lines down fill the holes on either side of
        // mtrl_ic_arrow_drop_down and mtrl_ic_arrow_drop_up at 2131231759 and 2131231760. That
        // closes an unbroken run from 2131231757 to 2131231782.
        mtrl_dropdown_arrow = 2131231758;
        mtrl_ic_cancel = 2131231761;
        // 2131231789 lies in the gap between mtrl_tabs_default_indicator at 2131231782 and
        // notification_action_background at 2131231798; the other numbers in that gap belong to no
        // field of this class.
        navigation_empty_icon = 2131231789;
    }
}
