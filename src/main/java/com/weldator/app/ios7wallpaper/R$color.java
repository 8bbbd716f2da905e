/*
 * Int identifier constants for title, item and button colors, with pressed and normal pairs.
 */
package com.weldator.app.ios7wallpaper;

public final class R$color {

    public static final int title_color = 0x7f0a003c;
    public static final int item_pressed = 0x7f0a0023; 
    public static final int item_normal = 0x7f0a0022; 
    
    public static final int button_pressed = 0x7f0a0006; 
    public static final int button_normal = 0x7f0a0005; 
}
