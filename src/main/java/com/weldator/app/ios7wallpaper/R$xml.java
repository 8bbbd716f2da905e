/*
 * Two int identifier constants, prefs and wallpaper, for XML resources.
 */
package com.weldator.app.ios7wallpaper;

public final class R$xml {
    public static final int prefs=0x7f05000d;
    public static final int wallpaper = 0x7f050012;
}
