/*
 * Maps integer-resource names to int ids; each field is a resource id, not the integer value
 * itself, and Java inlines it into readers.
 */
package com.weldator.iosapp.lockscreen;

public final class R$integer {
    /**
     * Values rise from 2131492864 (0x7F0C0000) to 2131492872 in declaration order.
     */
    public static final int default_circle_indicator_orientation = 2131492864;
    public static final int default_title_indicator_footer_indicator_style = 2131492865;
    public static final int default_title_indicator_line_position = 2131492866;
    public static final int default_underline_indicator_fade_delay = 2131492867;
    public static final int default_underline_indicator_fade_length = 2131492868;
    public static final int dialog_width_major = 2131492869;
    public static final int folder_open_title_fade_in_duration = 2131492870;
    public static final int folder_open_title_fade_in_start_offset = 2131492871;
    public static final int gridview_columns = 2131492872;
}
