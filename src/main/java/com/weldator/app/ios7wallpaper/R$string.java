/*
 * Int identifier constants for strings such as titles, menu labels, dialog buttons and
 * descriptions, declared in no numeric order.
 */
package com.weldator.app.ios7wallpaper;

public final class R$string {

    /**
     * These fields hold only identifiers, so the texts they name are not in this class.
     */
    public static final int menu_settings = 0x7f0d010d;
     
    public static final int QQ_text = 0x7f0d0002;  
    public static final int http_text = 0x7f0d00ba;
    public static final int current_version_str=0x7f0d004b;
    public static final int about_us = 0x7f0d0016;
    public static final int buyFull = 0x7f0d0032; 
    public static final int buyFullDesciption = 0x7f0d0033; 
    public static final int unlockFeatures = 0x7f0d01ed; 
    public static final int cancel = 0x7f0d0034; 
    
    
    public static final int hello_world = 0x7f0d00b0;
    public static final int theme_title = 0x7f0d01b2;
     
  
    public static final int nope = 0x7f0d012b;
    public static final int press_to_download = 0x7f0d0144;
    public static final int default_wallpaper = 0x7f0d0051;
    public static final int launcher_download_url = 0x7f0d00dc;
    public static final int settings = 0x7f0d0163;
    public static final int set = 0x7f0d015f;
    public static final int wallpaper_preview = 0x7f0d01f8;
    public static final int iOS_Wallpaper_app_name = 0x7f0d00cd;
    public static final int title_activity_randomize = 0x7f0d01b3;
    public static final int wallpaper_settings = 0x7f0d01f9;
	public static final int wallpaper_description = 0x7f0d01f7;
}
