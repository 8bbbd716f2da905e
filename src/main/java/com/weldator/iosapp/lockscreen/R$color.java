/*
 * Assigns 86 color resource IDs of the form 0x7f0axxxx, with type byte 0x0a, covering entry
 * indexes 0x00 through 0x55 once each. The numbering has two alphabetical runs. In the first, 76
 * names hold 0x00 to 0x4b. In the second, ten more names, including bright_text_dark_focused and
 * those ending in selector, hold 0x4c to 0x55, even though they sort among the first run. The
 * fields are listed alphabetically, so listing order and numeric order part ways from
 * bright_text_dark_focused onward. Every value is a literal constant that other classes compile
 * in, so a changed value reaches them only when they are rebuilt.
 */
package com.weldator.iosapp.lockscreen;

public final class R$color {
    public static final int as_color_icon_text = 0x7f0a0000;
    public static final int as_color_icon_text_pressed = 0x7f0a0001;
    public static final int as_color_icon_text_switch_selected = 0x7f0a0002;
    public static final int as_color_icon_text_switch_unselected = 0x7f0a0003;
    public static final int black = 0x7f0a0004;
    /**
     * Second-run example: this name sorts between black at 0x04 and button_normal at 0x05, yet its
     * index is 0x4c. That is 76, the first index after the first run's last value, 0x4b.
     */
    public static final int bright_text_dark_focused = 0x7f0a004c;
    public static final int button_normal = 0x7f0a0005;
    public static final int button_pressed = 0x7f0a0006;
    public static final int button_text_color = 0x7f0a0007;
    public static final int cancel_textcolor_pressed = 0x7f0a0008;
    public static final int cancel_textcolor_unpressed = 0x7f0a0009;
    public static final int config_calendar_color_day = 0x7f0a000a;
    public static final int config_calendar_color_week = 0x7f0a000b;
    public static final int config_clock_minute_hour_hand_color = 0x7f0a000c;
    public static final int config_clock_second_hand_color = 0x7f0a000d;
    public static final int default_circle_indicator_fill_color = 0x7f0a000e;
    public static final int default_circle_indicator_page_color = 0x7f0a000f;
    public static final int default_circle_indicator_stroke_color = 0x7f0a0010;
    public static final int default_line_indicator_selected_color = 0x7f0a0011;
    public static final int default_line_indicator_unselected_color = 0x7f0a0012;
    public static final int default_title_indicator_footer_color = 0x7f0a0013;
    public static final int default_title_indicator_selected_color = 0x7f0a0014;
    public static final int default_title_indicator_text_color = 0x7f0a0015;
    public static final int default_underline_indicator_selected_color = 0x7f0a0016;
    public static final int delete_click = 0x7f0a0017;
    public static final int des_text_color = 0x7f0a0018;
    public static final int dialog_background = 0x7f0a0019;
    public static final int dialog_title_color = 0x7f0a001a;
    public static final int download_click = 0x7f0a001b;
    public static final int five_color = 0x7f0a001c;
    public static final int four_color = 0x7f0a001d;
    public static final int fun_text_color = 0x7f0a001e;
    public static final int gray = 0x7f0a001f;
    public static final int ios7_btn_color_normal = 0x7f0a0020;
    public static final int ios7_btn_color_pressed = 0x7f0a0021;
    public static final int item_normal = 0x7f0a0022;
    public static final int item_pressed = 0x7f0a0023;
    /**
     * lockscreen_as_selector_color_icon takes 0x4d, while lockscreen_black, two lines below, takes
     * 0x24. Neighbouring lockscreen_ names can therefore be far apart numerically.
     */
    public static final int lockscreen_as_selector_color_icon = 0x7f0a004d;
    public static final int lockscreen_black = 0x7f0a0024;
    public static final int lockscreen_button_color = 0x7f0a004e;
    public static final int lockscreen_ios7_btn_color_normal = 0x7f0a0025;
    public static final int lockscreen_ios7_btn_color_pressed = 0x7f0a0026;
    public static final int lockscreen_mysettings_group_title_color = 0x7f0a0027;
    public static final int lockscreen_mysettings_item_disable_textcolor = 0x7f0a0028;
    public static final int lockscreen_mysettings_item_normal_textcolor = 0x7f0a0029;
    public static final int lockscreen_mysettings_item_textcolor_selector = 0x7f0a004f;
    public static final int lockscreen_setting_blue_style = 0x7f0a0050;
    public static final int lockscreen_setting_item_button_text_color = 0x7f0a0051;
    public static final int menu_item_textcolor = 0x7f0a0052;
    public static final int mysettings_group_title_color = 0x7f0a002a;
    public static final int mysettings_item_disable_textcolor = 0x7f0a002b;
    public static final int mysettings_item_normal_textcolor = 0x7f0a002c;
    public static final int mysettings_item_textcolor_selector = 0x7f0a0053;
    public static final int notification_font = 0x7f0a002d;
    public static final int one_color = 0x7f0a002e;
    public static final int opaque_back = 0x7f0a002f;
    public static final int password_hint = 0x7f0a0030;
    public static final int push_bg = 0x7f0a0031;
    public static final int search_bg_color = 0x7f0a0032;
    public static final int search_item_detail_color = 0x7f0a0033;
    public static final int search_item_pressed_detail_color = 0x7f0a0034;
    public static final int search_item_pressed_text_color = 0x7f0a0035;
    public static final int search_item_text_color = 0x7f0a0036;
    public static final int search_section_text_color = 0x7f0a0037;
    public static final int settings_blue = 0x7f0a0038;
    public static final int settings_blue_trans = 0x7f0a0039;
    public static final int three_color = 0x7f0a003a;
    public static final int time_date_display = 0x7f0a003b;
    public static final int title_color = 0x7f0a003c;
    public static final int title_text_color = 0x7f0a003d;
    public static final int trans_color = 0x7f0a003e;
    public static final int transparent = 0x7f0a003f;
    public static final int transparent_background = 0x7f0a0040;
    public static final int two_color = 0x7f0a0041;
    public static final int umeng_fb_color_btn_normal = 0x7f0a0042;
    public static final int umeng_fb_color_btn_pressed = 0x7f0a0043;
    public static final int vpi__background_holo_dark = 0x7f0a0044;
    public static final int vpi__background_holo_light = 0x7f0a0045;
    public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0a0046;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0a0047;
    public static final int vpi__bright_foreground_holo_dark = 0x7f0a0048;
    public static final int vpi__bright_foreground_holo_light = 0x7f0a0049;
    public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0a004a;
    public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0a004b;
    /**
     * vpi__dark_theme at 0x54 and vpi__light_theme at 0x55 close the second run and are the
     * highest color IDs. They sit above every vpi__ name in the first run, which ends at
     * vpi__bright_foreground_inverse_holo_light, 0x4b.
     */
    public static final int vpi__dark_theme = 0x7f0a0054;
    public static final int vpi__light_theme = 0x7f0a0055;
}
