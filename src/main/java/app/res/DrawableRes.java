/*
 * Declares a fixed table of named int constants, with no methods and no state beyond the values
 * themselves. The names run in alphabetical order and the values rise strictly with them. The
 * values come in runs of consecutive integers separated by gaps, so no two names share a value.
 * Every field is static, final and set from a literal, so Java treats each one as a compile-time
 * constant and copies its value into any class that reads it. Editing a value here therefore has
 * no effect on already compiled callers until they are rebuilt too.
 */
package app.res;

/**
 * The class is abstract and has no instance members, so it cannot be instantiated directly.
 * Callers read its static fields by class name, as in DrawableRes.abc_vector_test, and a subclass
 * would add nothing but access to the same constants.
 */
public abstract class DrawableRes {
	/**
	 * This is the first and smallest value. From here to abc_vector_test the values step by
	 * exactly one: 79 names cover 2131230812 through 2131230890, since 2131230812 + 78 =
	 * 2131230890. A name added inside this run has no free value between its neighbours, so every
	 * later value in the run would have to shift.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230812;
	public static final int abc_action_bar_item_background_material = 2131230813;
	public static final int abc_btn_borderless_material = 2131230814;
	public static final int abc_btn_check_material = 2131230815;
	public static final int abc_btn_check_material_anim = 2131230816;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230817;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230818;
	public static final int abc_btn_colored_material = 2131230819;
	public static final int abc_btn_default_mtrl_shape = 2131230820;
	public static final int abc_btn_radio_material = 2131230821;
	public static final int abc_btn_radio_material_anim = 2131230822;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230823;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230824;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230825;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230826;
	public static final int abc_cab_background_internal_bg = 2131230827;
	public static final int abc_cab_background_top_material = 2131230828;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230829;
	public static final int abc_control_background_material = 2131230830;
	public static final int abc_dialog_material_background = 2131230831;
	public static final int abc_edit_text_material = 2131230832;
	public static final int abc_ic_ab_back_material = 2131230833;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230834;
	public static final int abc_ic_clear_material = 2131230835;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230836;
	public static final int abc_ic_go_search_api_material = 2131230837;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230838;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230839;
	public static final int abc_ic_menu_overflow_material = 2131230840;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230841;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230842;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230843;
	public static final int abc_ic_search_api_material = 2131230844;
	public static final int abc_ic_voice_search_api_material = 2131230845;
	public static final int abc_item_background_holo_dark = 2131230846;
	public static final int abc_item_background_holo_light = 2131230847;
	public static final int abc_list_divider_material = 2131230848;
	public static final int abc_list_divider_mtrl_alpha = 2131230849;
	public static final int abc_list_focused_holo = 2131230850;
	public static final int abc_list_longpressed_holo = 2131230851;
	public static final int abc_list_pressed_holo_dark = 2131230852;
	public static final int abc_list_pressed_holo_light = 2131230853;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230854;
	public static final int abc_list_selector_background_transition_holo_light = 2131230855;
	public static final int abc_list_selector_disabled_holo_dark = 2131230856;
	public static final int abc_list_selector_disabled_holo_light = 2131230857;
	public static final int abc_list_selector_holo_dark = 2131230858;
	public static final int abc_list_selector_holo_light = 2131230859;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230860;
	public static final int abc_popup_background_mtrl_mult = 2131230861;
	public static final int abc_ratingbar_indicator_material = 2131230862;
	public static final int abc_ratingbar_material = 2131230863;
	public static final int abc_ratingbar_small_material = 2131230864;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230865;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230866;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230867;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230868;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230869;
	public static final int abc_seekbar_thumb_material = 2131230870;
	public static final int abc_seekbar_tick_mark_material = 2131230871;
	public static final int abc_seekbar_track_material = 2131230872;
	public static final int abc_spinner_mtrl_am_alpha = 2131230873;
	public static final int abc_spinner_textfield_background_material = 2131230874;
	public static final int abc_star_black_48dp = 2131230875;
	public static final int abc_star_half_black_48dp = 2131230876;
	public static final int abc_switch_thumb_material = 2131230877;
	public static final int abc_switch_track_mtrl_alpha = 2131230878;
	public static final int abc_tab_indicator_material = 2131230879;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230880;
	public static final int abc_text_cursor_material = 2131230881;
	public static final int abc_text_select_handle_left_mtrl = 2131230882;
	public static final int abc_text_select_handle_middle_mtrl = 2131230883;
	public static final int abc_text_select_handle_right_mtrl = 2131230884;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230885;
	public static final int abc_textfield_default_mtrl_alpha = 2131230886;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230887;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230888;
	public static final int abc_textfield_search_material = 2131230889;
	public static final int abc_vector_test = 2131230890;
	/**
	 * The value jumps from 2131230890 to 2131230944, which leaves the 53 integers from 2131230891
	 * to 2131230943 without a name. The alphabetical order still holds, because avd sorts after
	 * abc.
	 */
	public static final int avd_hide_password = 2131230944;
	public static final int avd_show_password = 2131230945;
	/**
	 * This is another gap: 2131231084 − 2131230945 = 139, so 138 values between avd_show_password
	 * and this constant are unnamed.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231084;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231085;
	public static final int btn_checkbox_unchecked_mtrl = 2131231086;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231087;
	/**
	 * The btn_checkbox values end at 2131231087 and this run starts at 2131231091, so 2131231088
	 * through 2131231090 are unnamed. The four btn_radio names then take consecutive values up to
	 * 2131231094.
	 */
	public static final int btn_radio_off_mtrl = 2131231091;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231092;
	public static final int btn_radio_on_mtrl = 2131231093;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231094;
	/**
	 * The values are distinct and compile-time constant, so they can serve together as case labels
	 * in a switch. Giving any two names the same value would make such a switch fail to compile
	 * with a duplicate label.
	 */
	public static final int design_fab_background = 2131231158;
	public static final int design_ic_visibility = 2131231159;
	public static final int design_ic_visibility_off = 2131231160;
	public static final int design_password_eye = 2131231161;
	public static final int design_snackbar_background = 2131231162;
	/**
	 * This value stands alone at 2131231185. It is 23 above design_snackbar_background
	 * (2131231162) and 24 below ic_call_answer (2131231209).
	 */
	public static final int ic_arrow_back_black_24 = 2131231185;
	/**
	 * The six ic_call names take 2131231209 through 2131231214. ic_clear_black_24 and
	 * ic_clock_black_24dp then continue the same run at 2131231215 and 2131231216 with no gap, so
	 * the runs do not follow name prefixes.
	 */
	public static final int ic_call_answer = 2131231209;
	public static final int ic_call_answer_low = 2131231210;
	public static final int ic_call_answer_video = 2131231211;
	public static final int ic_call_answer_video_low = 2131231212;
	public static final int ic_call_decline = 2131231213;
	public static final int ic_call_decline_low = 2131231214;
	public static final int ic_clear_black_24 = 2131231215;
	public static final int ic_clock_black_24dp = 2131231216;
	/**
	 * This value is 65 above ic_clock_black_24dp (2131231281 − 2131231216) and is followed by a
	 * gap of 17 before ic_m3_chip_check.
	 */
	public static final int ic_keyboard_black_24dp = 2131231281;
	/**
	 * These three ic_m3_chip names are consecutive, 2131231299 to 2131231301.
	 */
	public static final int ic_m3_chip_check = 2131231299;
	public static final int ic_m3_chip_checked_circle = 2131231300;
	public static final int ic_m3_chip_close = 2131231301;
	/**
	 * The four ic_mtrl names run from 2131231332 to 2131231335. ic_search_black_24 then follows 98
	 * higher, at 2131231433.
	 */
	public static final int ic_mtrl_checked_circle = 2131231332;
	public static final int ic_mtrl_chip_checked_black = 2131231333;
	public static final int ic_mtrl_chip_checked_circle = 2131231334;
	public static final int ic_mtrl_chip_close_circle = 2131231335;
	public static final int ic_search_black_24 = 2131231433;
	/**
	 * This value is 77 above ic_search_black_24 and 13 below m3_avd_hide_password.
	 */
	public static final int indeterminate_static = 2131231510;
	/**
	 * A run of 21 consecutive values starts here and reaches material_ic_menu_arrow_up_black_24dp
	 * at 2131231543 (2131231523 + 20). It crosses from m3 to material names, which keeps the
	 * alphabetical order because the character 3 sorts before a.
	 */
	public static final int m3_avd_hide_password = 2131231523;
	public static final int m3_avd_show_password = 2131231524;
	public static final int m3_bottom_sheet_drag_handle = 2131231525;
	public static final int m3_password_eye = 2131231526;
	public static final int m3_popupmenu_background_overlay = 2131231527;
	public static final int m3_radiobutton_ripple = 2131231528;
	public static final int m3_selection_control_ripple = 2131231529;
	public static final int m3_tabs_background = 2131231530;
	public static final int m3_tabs_line_indicator = 2131231531;
	public static final int m3_tabs_rounded_line_indicator = 2131231532;
	public static final int m3_tabs_transparent_background = 2131231533;
	public static final int material_cursor_drawable = 2131231534;
	public static final int material_ic_calendar_black_24dp = 2131231535;
	public static final int material_ic_clear_black_24dp = 2131231536;
	public static final int material_ic_edit_black_24dp = 2131231537;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231538;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231539;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231540;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231541;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231542;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231543;
	/**
	 * This is the longest run: 51 consecutive values from 2131231553 up to
	 * notify_panel_notification_icon_bg at 2131231603 (2131231553 + 50). It spans the mtrl,
	 * navigation, notification and notify names without a break.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131231553;
	public static final int mtrl_checkbox_button = 2131231554;
	public static final int mtrl_checkbox_button_checked_unchecked = 2131231555;
	public static final int mtrl_checkbox_button_icon = 2131231556;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231557;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231558;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231559;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231560;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231561;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231562;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131231563;
	public static final int mtrl_dialog_background = 2131231564;
	public static final int mtrl_dropdown_arrow = 2131231565;
	public static final int mtrl_ic_arrow_drop_down = 2131231566;
	public static final int mtrl_ic_arrow_drop_up = 2131231567;
	public static final int mtrl_ic_cancel = 2131231568;
	public static final int mtrl_ic_check_mark = 2131231569;
	public static final int mtrl_ic_checkbox_checked = 2131231570;
	public static final int mtrl_ic_checkbox_unchecked = 2131231571;
	public static final int mtrl_ic_error = 2131231572;
	public static final int mtrl_ic_indeterminate = 2131231573;
	public static final int mtrl_navigation_bar_item_background = 2131231574;
	public static final int mtrl_popupmenu_background = 2131231575;
	public static final int mtrl_popupmenu_background_overlay = 2131231576;
	/**
	 * The ten mtrl_switch_thumb names hold 2131231577 through 2131231586. Their order follows the
	 * text of each name, so mtrl_switch_thumb_checked_unchecked sorts after
	 * mtrl_switch_thumb_checked_pressed because c comes before p.
	 */
	public static final int mtrl_switch_thumb = 2131231577;
	public static final int mtrl_switch_thumb_checked = 2131231578;
	public static final int mtrl_switch_thumb_checked_pressed = 2131231579;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131231580;
	public static final int mtrl_switch_thumb_pressed = 2131231581;
	public static final int mtrl_switch_thumb_pressed_checked = 2131231582;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131231583;
	public static final int mtrl_switch_thumb_unchecked = 2131231584;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131231585;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131231586;
	public static final int mtrl_switch_track = 2131231587;
	public static final int mtrl_switch_track_decoration = 2131231588;
	public static final int mtrl_tabs_default_indicator = 2131231589;
	/**
	 * This value sits inside the same unbroken run as the mtrl names, one above
	 * mtrl_tabs_default_indicator, even though its prefix differs.
	 */
	public static final int navigation_empty_icon = 2131231590;
	public static final int notification_action_background = 2131231591;
	public static final int notification_bg = 2131231592;
	public static final int notification_bg_low = 2131231593;
	public static final int notification_bg_low_normal = 2131231594;
	public static final int notification_bg_low_pressed = 2131231595;
	public static final int notification_bg_normal = 2131231596;
	public static final int notification_bg_normal_pressed = 2131231597;
	public static final int notification_icon_background = 2131231598;
	public static final int notification_oversize_large_icon_bg = 2131231599;
	public static final int notification_template_icon_bg = 2131231600;
	public static final int notification_template_icon_low_bg = 2131231601;
	public static final int notification_tile_bg = 2131231602;
	public static final int notify_panel_notification_icon_bg = 2131231603;
	/**
	 * The final run of three values, 2131231653 to 2131231655, begins 50 above
	 * notify_panel_notification_icon_bg.
	 */
	public static final int test_level_drawable = 2131231653;
	public static final int tooltip_frame_dark = 2131231654;
	/**
	 * This is the largest value, 2131231655, still far below Integer.MAX_VALUE (2147483647), so
	 * every constant is positive and fits in an int. It lies 843 above the first value,
	 * 2131230812, yet only 188 names are declared, so most integers in that span have no name
	 * here.
	 */
	public static final int tooltip_frame_light = 2131231655;
}
