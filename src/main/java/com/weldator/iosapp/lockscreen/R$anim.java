/*
 * Holds the integer IDs of 37 animation resources as public static final constants, one per field,
 * for other code to pass to resource-loading calls. Each value follows the Android resource ID
 * layout: the top byte is 0x7f for the application package, the next byte 0x04 is shared by every
 * entry here, and the low 16 bits are an entry index. The indexes run from 0x0000 to 0x0024
 * without gaps, in alphabetical order of field name.
 */
package com.weldator.iosapp.lockscreen;

/**
 * Holds only static constants. Each is initialized with a literal, so Java copies the value into
 * every class that reads it, and a changed value reaches those classes only after they are
 * recompiled.
 */
public final class R$anim {
    public static final int alpha_in = 0x7f040000;
    public static final int alpha_z = 0x7f040001;
    public static final int fade_scale_in = 0x7f040002;
    public static final int fade_scale_out = 0x7f040003;
    public static final int folder_title_fade_in = 0x7f040004;
    public static final int folder_title_fade_out = 0x7f040005;
    public static final int gridview_enter_anim = 0x7f040006;
    public static final int grow_from_top = 0x7f040007;
    public static final int icon_expand = 0x7f040008;
    public static final int interpolator_cycle = 0x7f040009;
    public static final int lockscreen_menu_enter = 0x7f04000a;
    public static final int lockscreen_menu_exit = 0x7f04000b;
    public static final int lockscreen_slide_in_from_left_to_right = 0x7f04000c;
    public static final int lockscreen_slide_in_from_right_to_left = 0x7f04000d;
    public static final int lockscreen_slide_out_from_left_to_right = 0x7f04000e;
    public static final int lockscreen_slide_out_from_right_to_left = 0x7f04000f;
    /**
     * Index layout example: 0x7f040010 has entry index 0x10, which is 16. That makes menu_enter
     * the seventeenth entry, directly after lockscreen_slide_out_from_right_to_left at 0x0f.
     */
    public static final int menu_enter = 0x7f040010;
    public static final int menu_exit = 0x7f040011;
    public static final int menu_item_enter = 0x7f040012;
    public static final int myprogressdialog_animation = 0x7f040013;
    public static final int rotate = 0x7f040014;
    public static final int rotate_shrink = 0x7f040015;
    public static final int shake_x = 0x7f040016;
    public static final int spread_out = 0x7f040017;
    public static final int toggle_tray = 0x7f040018;
    public static final int translate_form_right = 0x7f040019;
    public static final int translate_from_top = 0x7f04001a;
    public static final int translate_from_top_for_gesture_point = 0x7f04001b;
    public static final int translate_to_down = 0x7f04001c;
    public static final int translate_to_down_for_edge = 0x7f04001d;
    public static final int translate_to_left = 0x7f04001e;
    public static final int translate_to_top = 0x7f04001f;
    public static final int translate_to_top_for_gesture_point = 0x7f040020;
    public static final int umeng_fb_slide_in_from_left = 0x7f040021;
    public static final int umeng_fb_slide_in_from_right = 0x7f040022;
    public static final int umeng_fb_slide_out_from_left = 0x7f040023;
    public static final int umeng_fb_slide_out_from_right = 0x7f040024;
}
