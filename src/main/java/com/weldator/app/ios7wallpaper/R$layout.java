/*
 * Int identifier constants for layouts, among them preference_seek_bar_dialog, whose name matches
 * the dialog layout the SeekBarDialogPreference constructor installs.
 */
package com.weldator.app.ios7wallpaper;

public final class R$layout {
    
    public static final int default_wallpaper_layout=0x7f03000e;
    public static final int about_us_layout=0x7f030000;
    public static final int resolve_list_item = 0x7f030050;
    public static final int wallpaper_select_layout = 0x7f030067;
    public static final int item_grid_image= 0x7f030021;
    public static final int default_wallpaper_preview= 0x7f03000f;
    
    /**
     * The three preference_ layouts take three consecutive values.
     */
    public static final int preference_icon = 0x7f03004b;
    public static final int preference_seek_bar_dialog = 0x7f03004c;
    public static final int preference_category = 0x7f03004a;
    
    public static final int custom_preference = 0x7f03000d;
    public static final int action_menu_list = 0x7f030001;
    
    public static final int activity_randomize = 0x7f030004;

}
