/*
 * Maps 50 array resource names to integer IDs of the form 0x7f07xxxx, all sharing type byte 0x07.
 * Entry indexes 0x00 through 0x31 are assigned in alphabetical order of name, with no gaps. Many
 * names come in pairs ending in Entries and Values, and because the numbering is alphabetical, a
 * pair is adjacent only when no other name sorts between them. Every ID is distinct because the
 * sequence is dense and each index appears once.
 */
package com.weldator.iosapp.lockscreen;

/**
 * Has no state and no methods, only literal constants. Other classes that read a field compile in
 * its number and keep that copy until they are rebuilt.
 */
public final class R$array {
    public static final int all_edit_effect = 0x7f070000;
    public static final int all_icon_size = 0x7f070001;
    public static final int all_ios7_model = 0x7f070002;
    public static final int all_page_turning_animation = 0x7f070003;
    public static final int all_scene_mode = 0x7f070004;
    public static final int all_title_color = 0x7f070005;
    /**
     * Every all_ name sorts before entryValues_, so the all_ arrays take 0x00 to 0x05 and the
     * entryValues_ arrays take 0x06 to 0x08. Matching suffixes therefore land far apart:
     * all_edit_effect is 0x00 while entryValues_edit_effect is 0x06.
     */
    public static final int entryValues_edit_effect = 0x7f070006;
    public static final int entryValues_page_anim = 0x7f070007;
    public static final int entryValues_scene_mode = 0x7f070008;
    public static final int euphoria_speed_list = 0x7f070009;
    public static final int euphoria_speed_list_value = 0x7f07000a;
    public static final int euphoria_style_list = 0x7f07000b;
    public static final int euphoria_style_list_value = 0x7f07000c;
    public static final int gesture_setting_effect = 0x7f07000d;
    public static final int gesture_setting_menu = 0x7f07000e;
    public static final int local_wallpapers_array = 0x7f07000f;
    public static final int options_change_wallpaper = 0x7f070010;
    public static final int pilihAmountBungaEntries = 0x7f070011;
    public static final int pilihAmountBungaValues = 0x7f070012;
    public static final int pilihAnimationStyleBungaEntries = 0x7f070013;
    public static final int pilihAnimationStyleBungaValues = 0x7f070014;
    /**
     * Split pair example: pilihBackgroundColorEntries is 0x15 but pilihBackgroundColorValues is
     * 0x18, because the two ColorMode arrays at 0x16 and 0x17 sort between them. A Values ID
     * cannot be found by adding one to its Entries ID.
     */
    public static final int pilihBackgroundColorEntries = 0x7f070015;
    public static final int pilihBackgroundColorModeEntries = 0x7f070016;
    public static final int pilihBackgroundColorModeValues = 0x7f070017;
    public static final int pilihBackgroundColorValues = 0x7f070018;
    public static final int pilihBackgroundPatternEntries = 0x7f070019;
    public static final int pilihBackgroundPatternValues = 0x7f07001a;
    public static final int pilihDirectionBungaEntries = 0x7f07001b;
    public static final int pilihDirectionBungaValues = 0x7f07001c;
    public static final int pilihDurationBungaEntries = 0x7f07001d;
    public static final int pilihDurationBungaValues = 0x7f07001e;
    public static final int pilihGrowingPositionBungaEntries = 0x7f07001f;
    public static final int pilihGrowingPositionBungaValues = 0x7f070020;
    public static final int pilihGrowingSpeedBungaEntries = 0x7f070021;
    public static final int pilihGrowingSpeedBungaValues = 0x7f070022;
    public static final int pilihPatternColorEntries = 0x7f070023;
    public static final int pilihPatternColorValues = 0x7f070024;
    public static final int pilihRMBungaEntries = 0x7f070025;
    public static final int pilihRMBungaValues = 0x7f070026;
    public static final int pilihRSBungaEntries = 0x7f070027;
    public static final int pilihRSBungaValues = 0x7f070028;
    public static final int pilihSizeBungaEntries = 0x7f070029;
    public static final int pilihSizeBungaValues = 0x7f07002a;
    public static final int pilihSpeedBungaEntries = 0x7f07002b;
    public static final int pilihSpeedBungaValues = 0x7f07002c;
    public static final int pilihWarnaBungaEntries = 0x7f07002d;
    public static final int pilihWarnaBungaValues = 0x7f07002e;
    public static final int show_livepapers = 0x7f07002f;
    public static final int solarwind_style_list = 0x7f070030;
    public static final int solarwind_style_list_value = 0x7f070031;
}
