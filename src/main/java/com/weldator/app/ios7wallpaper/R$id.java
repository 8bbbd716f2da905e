/*
 * Int identifier constants for views and menu entries, declared in no numeric order.
 */
package com.weldator.app.ios7wallpaper;

public final class R$id {
    public static final int about=0x7f0800f9;

    public static final int image = 0x7f0800aa;
    public static final int photos = 0x7f080066;
    
    public static final int cur_vn = 0x7f080029;
    public static final int divider = 0x7f080123;
    public static final int icon = 0x7f080018;
    
    /**
     * Shares its name with the message view that SeekBarDialogPreference.onBindDialogView looks
     * up; seek_bar below shares its name with the slider lookup there.
     */
    public static final int text_dialog_message = 0x7f080026;
    
    public static final int menu_settings = 0x7f08001b;
    public static final int default_wallpaper = 0x7f080189;
    public static final int resolver_title = 0x7f080122;
    public static final int action_about = 0x7f08002c;
    
    public static final int appname = 0x7f080028;
    
    public static final int app_qq_text = 0x7f08002a;
    public static final int http_text = 0x7f08002b;
    
    public static final int logo = 0x7f080027;
    
    public static final int set = 0x7f08006d;
    public static final int loading = 0x7f08006e;
    public static final int cancel = 0x7f08006c;
    public static final int prompt = 0x7f08006b;
    public static final int wallpapers_shelf_view = 0x7f080069;
    public static final int wp_preview = 0x7f08006a;
    public static final int seek_bar = 0x7f080021;
}
