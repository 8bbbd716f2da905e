package com.weldator.iosapp.kulauncher;

public final class R {

    public static final class anim {

        public static final int alpha_in = 2130968576;

        public static final int alpha_z = 2130968577;

        public static final int fade_scale_in = 2130968578;

        public static final int fade_scale_out = 2130968579;

        public static final int folder_title_fade_in = 2130968580;

        public static final int folder_title_fade_out = 2130968581;

        public static final int gridview_enter_anim = 2130968582;

        public static final int grow_from_top = 2130968583;

        public static final int icon_expand = 2130968584;

        public static final int interpolator_cycle = 2130968585;

        public static final int lockscreen_menu_enter = 2130968586;

        public static final int lockscreen_menu_exit = 2130968587;

        public static final int lockscreen_slide_in_from_left_to_right = 2130968588;

        public static final int lockscreen_slide_in_from_right_to_left = 2130968589;

        public static final int lockscreen_slide_out_from_left_to_right = 2130968590;

        public static final int lockscreen_slide_out_from_right_to_left = 2130968591;

        public static final int menu_enter = 2130968592;

        public static final int menu_exit = 2130968593;

        public static final int menu_item_enter = 2130968594;

        public static final int myprogressdialog_animation = 2130968595;

        public static final int rotate = 2130968596;

        public static final int rotate_shrink = 2130968597;

        public static final int shake_x = 2130968598;

        public static final int spread_out = 2130968599;

        public static final int toggle_tray = 2130968600;

        public static final int translate_form_right = 2130968601;

        public static final int translate_from_top = 2130968602;

        public static final int translate_from_top_for_gesture_point = 2130968603;

        public static final int translate_to_down = 2130968604;

        public static final int translate_to_down_for_edge = 2130968605;

        public static final int translate_to_left = 2130968606;

        public static final int translate_to_top = 2130968607;

        public static final int translate_to_top_for_gesture_point = 2130968608;

        public static final int umeng_fb_slide_in_from_left = 2130968609;

        public static final int umeng_fb_slide_in_from_right = 2130968610;

        public static final int umeng_fb_slide_out_from_left = 2130968611;

        public static final int umeng_fb_slide_out_from_right = 2130968612;
    }

    public static final class array {

        public static final int all_edit_effect = 2131165184;

        public static final int all_icon_size = 2131165185;

        public static final int all_ios7_model = 2131165186;

        public static final int all_page_turning_animation = 2131165187;

        public static final int all_scene_mode = 2131165188;

        public static final int all_title_color = 2131165189;

        public static final int entryValues_edit_effect = 2131165190;

        public static final int entryValues_page_anim = 2131165191;

        public static final int entryValues_scene_mode = 2131165192;

        public static final int euphoria_speed_list = 2131165193;

        public static final int euphoria_speed_list_value = 2131165194;

        public static final int euphoria_style_list = 2131165195;

        public static final int euphoria_style_list_value = 2131165196;

        public static final int gesture_setting_effect = 2131165197;

        public static final int gesture_setting_menu = 2131165198;

        public static final int local_wallpapers_array = 2131165199;

        public static final int options_change_wallpaper = 2131165200;

        public static final int pilihAmountBungaEntries = 2131165201;

        public static final int pilihAmountBungaValues = 2131165202;

        public static final int pilihAnimationStyleBungaEntries = 2131165203;

        public static final int pilihAnimationStyleBungaValues = 2131165204;

        public static final int pilihBackgroundColorEntries = 2131165205;

        public static final int pilihBackgroundColorModeEntries = 2131165206;

        public static final int pilihBackgroundColorModeValues = 2131165207;

        public static final int pilihBackgroundColorValues = 2131165208;

        public static final int pilihBackgroundPatternEntries = 2131165209;

        public static final int pilihBackgroundPatternValues = 2131165210;

        public static final int pilihDirectionBungaEntries = 2131165211;

        public static final int pilihDirectionBungaValues = 2131165212;

        public static final int pilihDurationBungaEntries = 2131165213;

        public static final int pilihDurationBungaValues = 2131165214;

        public static final int pilihGrowingPositionBungaEntries = 2131165215;

        public static final int pilihGrowingPositionBungaValues = 2131165216;

        public static final int pilihGrowingSpeedBungaEntries = 2131165217;

        public static final int pilihGrowingSpeedBungaValues = 2131165218;

        public static final int pilihPatternColorEntries = 2131165219;

        public static final int pilihPatternColorValues = 2131165220;

        public static final int pilihRMBungaEntries = 2131165221;

        public static final int pilihRMBungaValues = 2131165222;

        public static final int pilihRSBungaEntries = 2131165223;

        public static final int pilihRSBungaValues = 2131165224;

        public static final int pilihSizeBungaEntries = 2131165225;

        public static final int pilihSizeBungaValues = 2131165226;

        public static final int pilihSpeedBungaEntries = 2131165227;

        public static final int pilihSpeedBungaValues = 2131165228;

        public static final int pilihWarnaBungaEntries = 2131165229;

        public static final int pilihWarnaBungaValues = 2131165230;

        public static final int show_livepapers = 2131165231;

        public static final int solarwind_style_list = 2131165232;

        public static final int solarwind_style_list_value = 2131165233;
    }

    public static final class attr {

        public static final int adapterViewBackground = 2130771987;

        public static final int aspect = 2130771986;

        public static final int bar_sides_textColor = 2130772013;

        public static final int bar_sides_textSize = 2130772014;

        public static final int centered = 2130771968;

        public static final int clipPadding = 2130771991;

        public static final int fadeDelay = 2130772003;

        public static final int fadeLength = 2130772004;

        public static final int fades = 2130772002;

        public static final int fillColor = 2130771979;

        public static final int footerColor = 2130771992;

        public static final int footerIndicatorHeight = 2130771995;

        public static final int footerIndicatorStyle = 2130771994;

        public static final int footerIndicatorUnderlinePadding = 2130771996;

        public static final int footerLineHeight = 2130771993;

        public static final int footerPadding = 2130771997;

        public static final int gapWidth = 2130771985;

        public static final int headerBackground = 2130771988;

        public static final int headerTextColor = 2130771989;

        public static final int icon = 2130771969;

        public static final int left_side_text = 2130772011;

        public static final int linePosition = 2130771998;

        public static final int lineWidth = 2130771984;

        public static final int marginBottom = 2130771970;

        public static final int marginLeft = 2130771971;

        public static final int marginRight = 2130771972;

        public static final int marginTop = 2130771973;

        public static final int min = 2130771974;

        public static final int mode = 2130771990;

        public static final int pageColor = 2130771980;

        public static final int radius = 2130771981;

        public static final int right_side_text = 2130772012;

        public static final int selectedBold = 2130771999;

        public static final int selectedColor = 2130771975;

        public static final int snap = 2130771982;

        public static final int stackOrientation = 2130771976;

        public static final int strokeColor = 2130771983;

        public static final int strokeWidth = 2130771977;

        public static final int titlePadding = 2130772000;

        public static final int title_text = 2130772015;

        public static final int title_textColor = 2130772016;

        public static final int title_textSize = 2130772017;

        public static final int topPadding = 2130772001;

        public static final int unselectedColor = 2130771978;

        public static final int vpiCirclePageIndicatorStyle = 2130772005;

        public static final int vpiIconPageIndicatorStyle = 2130772006;

        public static final int vpiLinePageIndicatorStyle = 2130772007;

        public static final int vpiTabPageIndicatorStyle = 2130772009;

        public static final int vpiTitlePageIndicatorStyle = 2130772008;

        public static final int vpiUnderlinePageIndicatorStyle = 2130772010;
    }

    public static final class bool {

        public static final int config_support_dynamic_calendar = 2131296256;

        public static final int config_support_dynamic_clock = 2131296257;

        public static final int default_circle_indicator_centered = 2131296258;

        public static final int default_circle_indicator_snap = 2131296259;

        public static final int default_line_indicator_centered = 2131296260;

        public static final int default_title_indicator_selected_bold = 2131296261;

        public static final int default_underline_indicator_fades = 2131296262;
    }

    public static final class color {

        public static final int as_color_icon_text = 2131361792;

        public static final int as_color_icon_text_pressed = 2131361793;

        public static final int as_color_icon_text_switch_selected = 2131361794;

        public static final int as_color_icon_text_switch_unselected = 2131361795;

        public static final int black = 2131361796;

        public static final int bright_text_dark_focused = 2131361868;

        public static final int button_normal = 2131361797;

        public static final int button_pressed = 2131361798;

        public static final int button_text_color = 2131361799;

        public static final int cancel_textcolor_pressed = 2131361800;

        public static final int cancel_textcolor_unpressed = 2131361801;

        public static final int config_calendar_color_day = 2131361802;

        public static final int config_calendar_color_week = 2131361803;

        public static final int config_clock_minute_hour_hand_color = 2131361804;

        public static final int config_clock_second_hand_color = 2131361805;

        public static final int default_circle_indicator_fill_color = 2131361806;

        public static final int default_circle_indicator_page_color = 2131361807;

        public static final int default_circle_indicator_stroke_color = 2131361808;

        public static final int default_line_indicator_selected_color = 2131361809;

        public static final int default_line_indicator_unselected_color = 2131361810;

        public static final int default_title_indicator_footer_color = 2131361811;

        public static final int default_title_indicator_selected_color = 2131361812;

        public static final int default_title_indicator_text_color = 2131361813;

        public static final int default_underline_indicator_selected_color = 2131361814;

        public static final int delete_click = 2131361815;

        public static final int des_text_color = 2131361816;

        public static final int dialog_background = 2131361817;

        public static final int dialog_title_color = 2131361818;

        public static final int download_click = 2131361819;

        public static final int five_color = 2131361820;

        public static final int four_color = 2131361821;

        public static final int fun_text_color = 2131361822;

        public static final int gray = 2131361823;

        public static final int ios7_btn_color_normal = 2131361824;

        public static final int ios7_btn_color_pressed = 2131361825;

        public static final int item_normal = 2131361826;

        public static final int item_pressed = 2131361827;

        public static final int lockscreen_as_selector_color_icon = 2131361869;

        public static final int lockscreen_black = 2131361828;

        public static final int lockscreen_button_color = 2131361870;

        public static final int lockscreen_ios7_btn_color_normal = 2131361829;

        public static final int lockscreen_ios7_btn_color_pressed = 2131361830;

        public static final int lockscreen_mysettings_group_title_color = 2131361831;

        public static final int lockscreen_mysettings_item_disable_textcolor = 2131361832;

        public static final int lockscreen_mysettings_item_normal_textcolor = 2131361833;

        public static final int lockscreen_mysettings_item_textcolor_selector = 2131361871;

        public static final int lockscreen_setting_blue_style = 2131361872;

        public static final int lockscreen_setting_item_button_text_color = 2131361873;

        public static final int menu_item_textcolor = 2131361874;

        public static final int mysettings_group_title_color = 2131361834;

        public static final int mysettings_item_disable_textcolor = 2131361835;

        public static final int mysettings_item_normal_textcolor = 2131361836;

        public static final int mysettings_item_textcolor_selector = 2131361875;

        public static final int notification_font = 2131361837;

        public static final int one_color = 2131361838;

        public static final int opaque_back = 2131361839;

        public static final int password_hint = 2131361840;

        public static final int push_bg = 2131361841;

        public static final int search_bg_color = 2131361842;

        public static final int search_item_detail_color = 2131361843;

        public static final int search_item_pressed_detail_color = 2131361844;

        public static final int search_item_pressed_text_color = 2131361845;

        public static final int search_item_text_color = 2131361846;

        public static final int search_section_text_color = 2131361847;

        public static final int settings_blue = 2131361848;

        public static final int settings_blue_trans = 2131361849;

        public static final int three_color = 2131361850;

        public static final int time_date_display = 2131361851;

        public static final int title_color = 2131361852;

        public static final int title_text_color = 2131361853;

        public static final int trans_color = 2131361854;

        public static final int transparent = 2131361855;

        public static final int transparent_background = 2131361856;

        public static final int two_color = 2131361857;

        public static final int umeng_fb_color_btn_normal = 2131361858;

        public static final int umeng_fb_color_btn_pressed = 2131361859;

        public static final int vpi__background_holo_dark = 2131361860;

        public static final int vpi__background_holo_light = 2131361861;

        public static final int vpi__bright_foreground_disabled_holo_dark = 2131361862;

        public static final int vpi__bright_foreground_disabled_holo_light = 2131361863;

        public static final int vpi__bright_foreground_holo_dark = 2131361864;

        public static final int vpi__bright_foreground_holo_light = 2131361865;

        public static final int vpi__bright_foreground_inverse_holo_dark = 2131361866;

        public static final int vpi__bright_foreground_inverse_holo_light = 2131361867;

        public static final int vpi__dark_theme = 2131361876;

        public static final int vpi__light_theme = 2131361877;
    }

    public static final class dimen {

        public static final int activity_horizontal_margin = 2131427328;

        public static final int activity_vertical_margin = 2131427329;

        public static final int buttonbar_margin_bottom = 2131427330;

        public static final int choose_wp_local_btn_max_width = 2131427331;

        public static final int control_panel_content_width = 2131427332;

        public static final int control_panel_music_progress_width = 2131427333;

        public static final int custom_dialog_button_cancel_size = 2131427334;

        public static final int custom_dialog_text_size = 2131427335;

        public static final int default_circle_indicator_radius = 2131427336;

        public static final int default_circle_indicator_stroke_width = 2131427337;

        public static final int default_line_indicator_gap_width = 2131427338;

        public static final int default_line_indicator_line_width = 2131427339;

        public static final int default_line_indicator_stroke_width = 2131427340;

        public static final int default_title_indicator_clip_padding = 2131427341;

        public static final int default_title_indicator_footer_indicator_height = 2131427342;

        public static final int default_title_indicator_footer_indicator_underline_padding = 2131427343;

        public static final int default_title_indicator_footer_line_height = 2131427344;

        public static final int default_title_indicator_footer_padding = 2131427345;

        public static final int default_title_indicator_text_size = 2131427346;

        public static final int default_title_indicator_title_padding = 2131427347;

        public static final int default_title_indicator_top_padding = 2131427348;

        public static final int des_text_size = 2131427349;

        public static final int dialog_title_height = 2131427350;

        public static final int dialog_title_textview_margintop = 2131427351;

        public static final int dimens_about_app_name_size = 2131427352;

        public static final int dimens_about_version_layout_marginbottom = 2131427353;

        public static final int dimens_settings_item_height = 2131427354;

        public static final int dimens_settings_item_height_x_2 = 2131427355;

        public static final int folder_distance = 2131427356;

        public static final int folder_horizontal_margin = 2131427357;

        public static final int fun_text_size = 2131427358;

        public static final int gridview_item_height = 2131427359;

        public static final int leftmenu_icon_w = 2131427360;

        public static final int lockscreen_album_icon_height = 2131427361;

        public static final int lockscreen_album_icon_merro_height = 2131427362;

        public static final int lockscreen_item_margin = 2131427363;

        public static final int lockscreen_password_btn_width = 2131427364;

        public static final int lockscreen_title_bar_height = 2131427365;

        public static final int lockscreen_title_bar_left_text_max_width = 2131427366;

        public static final int music_name_margin_bottom = 2131427367;

        public static final int mysettings_item_margin = 2131427368;

        public static final int passwd_label_text_size = 2131427369;

        public static final int passwd_num_gap_horizontal = 2131427370;

        public static final int passwd_num_gap_vertical = 2131427371;

        public static final int passwd_num_input_gap_bottom = 2131427372;

        public static final int passwd_num_input_gap_horizontal = 2131427373;

        public static final int passwd_num_input_gap_top = 2131427374;

        public static final int search_bar_height = 2131427375;

        public static final int search_bar_margintop = 2131427376;

        public static final int shortcut_dialog_bar_height = 2131427377;

        public static final int shortcut_dialog_bar_min_height = 2131427378;

        public static final int shortcut_dialog_button_height = 2131427379;

        public static final int shortcut_dialog_button_min_width = 2131427380;

        public static final int shortcut_dialog_button_textsize = 2131427381;

        public static final int shortcut_dialog_title_size = 2131427382;

        public static final int text_size = 2131427383;

        public static final int title_bar_height = 2131427384;

        public static final int title_bar_left_text_max_width = 2131427385;

        public static final int title_bar_title_text_max_width = 2131427386;

        public static final int unlock_font_size = 2131427387;
    }

}
