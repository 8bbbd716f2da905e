/*
 * Maps 60 dimension resource names to the IDs 0x7f0b0000 through 0x7f0b003b, all sharing type byte
 * 0x0b. Entry indexes are given in alphabetical order of name, and none is skipped. A field holds
 * only the ID; the size itself is looked up at run time through that ID. As in the sibling
 * classes, each value is a literal compile-time constant, so other classes keep the number they
 * were compiled with.
 */
package com.weldator.iosapp.lockscreen;

/**
 * Holds only static fields. The last entry, unlock_font_size, has index 0x3b, which is 59;
 * counting from index 0x00, that accounts for all 60 fields.
 */
public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f0b0000;
    public static final int activity_vertical_margin = 0x7f0b0001;
    public static final int buttonbar_margin_bottom = 0x7f0b0002;
    public static final int choose_wp_local_btn_max_width = 0x7f0b0003;
    public static final int control_panel_content_width = 0x7f0b0004;
    public static final int control_panel_music_progress_width = 0x7f0b0005;
    public static final int custom_dialog_button_cancel_size = 0x7f0b0006;
    public static final int custom_dialog_text_size = 0x7f0b0007;
    /**
     * Index layout example: 0x7f0b0008 splits into package byte 0x7f, type byte 0x0b and entry
     * 0x0008, which makes default_circle_indicator_radius the ninth dimension.
     */
    public static final int default_circle_indicator_radius = 0x7f0b0008;
    public static final int default_circle_indicator_stroke_width = 0x7f0b0009;
    public static final int default_line_indicator_gap_width = 0x7f0b000a;
    public static final int default_line_indicator_line_width = 0x7f0b000b;
    public static final int default_line_indicator_stroke_width = 0x7f0b000c;
    public static final int default_title_indicator_clip_padding = 0x7f0b000d;
    public static final int default_title_indicator_footer_indicator_height = 0x7f0b000e;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0b000f;
    public static final int default_title_indicator_footer_line_height = 0x7f0b0010;
    public static final int default_title_indicator_footer_padding = 0x7f0b0011;
    public static final int default_title_indicator_text_size = 0x7f0b0012;
    public static final int default_title_indicator_title_padding = 0x7f0b0013;
    public static final int default_title_indicator_top_padding = 0x7f0b0014;
    public static final int des_text_size = 0x7f0b0015;
    public static final int dialog_title_height = 0x7f0b0016;
    public static final int dialog_title_textview_margintop = 0x7f0b0017;
    public static final int dimens_about_app_name_size = 0x7f0b0018;
    public static final int dimens_about_version_layout_marginbottom = 0x7f0b0019;
    public static final int dimens_settings_item_height = 0x7f0b001a;
    /**
     * Names that differ only by a suffix sort together. dimens_settings_item_height at 0x1a and
     * this _x_2 variant at 0x1b are therefore consecutive.
     */
    public static final int dimens_settings_item_height_x_2 = 0x7f0b001b;
    public static final int folder_distance = 0x7f0b001c;
    public static final int folder_horizontal_margin = 0x7f0b001d;
    public static final int fun_text_size = 0x7f0b001e;
    public static final int gridview_item_height = 0x7f0b001f;
    public static final int leftmenu_icon_w = 0x7f0b0020;
    public static final int lockscreen_album_icon_height = 0x7f0b0021;
    public static final int lockscreen_album_icon_merro_height = 0x7f0b0022;
    public static final int lockscreen_item_margin = 0x7f0b0023;
    public static final int lockscreen_password_btn_width = 0x7f0b0024;
    public static final int lockscreen_title_bar_height = 0x7f0b0025;
    public static final int lockscreen_title_bar_left_text_max_width = 0x7f0b0026;
    public static final int music_name_margin_bottom = 0x7f0b0027;
    public static final int mysettings_item_margin = 0x7f0b0028;
    public static final int passwd_label_text_size = 0x7f0b0029;
    public static final int passwd_num_gap_horizontal = 0x7f0b002a;
    public static final int passwd_num_gap_vertical = 0x7f0b002b;
    public static final int passwd_num_input_gap_bottom = 0x7f0b002c;
    public static final int passwd_num_input_gap_horizontal = 0x7f0b002d;
    public static final int passwd_num_input_gap_top = 0x7f0b002e;
    public static final int search_bar_height = 0x7f0b002f;
    public static final int search_bar_margintop = 0x7f0b0030;
    /**
     * The six shortcut_dialog_ dimensions sort as a block and hold consecutive indexes 0x31
     * through 0x36. They sit between search_bar_margintop at 0x30 and text_size at 0x37.
     */
    public static final int shortcut_dialog_bar_height = 0x7f0b0031;
    public static final int shortcut_dialog_bar_min_height = 0x7f0b0032;
    public static final int shortcut_dialog_button_height = 0x7f0b0033;
    public static final int shortcut_dialog_button_min_width = 0x7f0b0034;
    public static final int shortcut_dialog_button_textsize = 0x7f0b0035;
    public static final int shortcut_dialog_title_size = 0x7f0b0036;
    public static final int text_size = 0x7f0b0037;
    public static final int title_bar_height = 0x7f0b0038;
    public static final int title_bar_left_text_max_width = 0x7f0b0039;
    public static final int title_bar_title_text_max_width = 0x7f0b003a;
    public static final int unlock_font_size = 0x7f0b003b;
}
