/*
 * Gives seven boolean resources the IDs 0x7f090000 through 0x7f090006, with type byte 0x09,
 * numbered alphabetically by name with no gaps. Each field names an ID only, not the boolean value
 * itself.
 */
package com.weldator.iosapp.lockscreen;

public final class R$bool {
    public static final int config_support_dynamic_calendar = 0x7f090000;
    public static final int config_support_dynamic_clock = 0x7f090001;
    public static final int default_circle_indicator_centered = 0x7f090002;
    public static final int default_circle_indicator_snap = 0x7f090003;
    public static final int default_line_indicator_centered = 0x7f090004;
    public static final int default_title_indicator_selected_bold = 0x7f090005;
    public static final int default_underline_indicator_fades = 0x7f090006;
}
