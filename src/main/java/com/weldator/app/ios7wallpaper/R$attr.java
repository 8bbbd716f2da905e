/*
 * Two int identifier constants, min and icon.
 */
package com.weldator.app.ios7wallpaper;

public final class R$attr {
    
    public static final int min = 0x7f010006;
    public static final int icon = 0x7f010001;
}
