/*
 * Two int identifier constants for menus, action_menu and activity_randomize.
 */
package com.weldator.app.ios7wallpaper;

public final class R$menu {

    public static final int action_menu = 0x7f0f0000;
    public static final int activity_randomize=0x7f0f0001;
}
