/*
 * Int identifier constants for styles and themes, declared in no numeric order; MenuWindowAnim
 * shares its name with the window animation BottomMenuDialog applies on HONEYCOMB and later.
 */
package com.weldator.app.ios7wallpaper;

public final class R$style {
    
    public static final int App_Preference_ListView = 0x7f0e0001;
    public static final int App_Preference_CheckBox = 0x7f0e0000;
    public static final int AppBaseTheme = 0x7f0e0002;
    public static final int Dialog_Fullscreen = 0x7f0e000a;
    public static final int MActionBar = 0x7f0e000e;
    
    public static final int MyActionBarTitleText = 0x7f0e0010;
    public static final int AudioFileInfoOverlayText = 0x7f0e0004;
    public static final int AppTheme = 0x7f0e0003;
    public static final int MenuWindowAnim=0x7f0e000f;
    public static final int Theme = 0x7f0e0013;
    public static final int loading_dialog = 0x7f0e001f;
    public static final int iOS7LiveWallpaperStyle = 0x7f0e001e;
}
