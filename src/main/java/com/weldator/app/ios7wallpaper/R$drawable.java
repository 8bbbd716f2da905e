/*
 * Int identifier constants for drawables. They cover three numbered bunga icons, each paired with
 * a variant ending in c, a set of named icons and five numbered patterns. The rest are assets for
 * bubbles, navigation, dividers, buttons, checkboxes, the title bar and the wallpaper icon.
 */
package com.weldator.app.ios7wallpaper;

public final class R$drawable {
    
    /**
     * Each constant ending in c is one above its plain counterpart.
     */
    public static final int ic_bunga1=0x7f0200d3;
    public static final int ic_bunga1c=0x7f0200d4;
    public static final int ic_bunga2=0x7f0200d5;
    public static final int ic_bunga2c=0x7f0200d6;
    public static final int ic_bunga3=0x7f0200d7;
    public static final int ic_bunga3c=0x7f0200d8;
    public static final int ic_city=0x7f0200d9;
    public static final int ic_flower=0x7f0200da;
    public static final int ic_ghost=0x7f0200db;
    public static final int ic_heart=0x7f0200dc;
    public static final int ic_nexus=0x7f0200de;
    public static final int ic_onesquare=0x7f0200df;
    public static final int ic_panda=0x7f0200e0;
    public static final int ic_papersea=0x7f0200e1;
    public static final int ic_penguin=0x7f0200e2;
    public static final int ic_polkadot=0x7f0200e3;
    public static final int ic_pro=0x7f0200e4;
    public static final int ic_rate=0x7f0200e5;
    public static final int ic_zombie=0x7f0200e6;
    /**
     * The pattern suffixes run from 1 to 5, the same bounds RandomizeActivity passes to
     * RandomUtil.randomInt for backgroundPattern; their values rise by one each.
     */
    public static final int pattern1=0x7f020199;
    public static final int pattern2=0x7f02019a;
    public static final int pattern3=0x7f02019b;
    public static final int pattern4=0x7f02019c;
    public static final int pattern5=0x7f02019d;
    public static final int bubble_enabled=0x7f020050;
    public static final int bubble_selected=0x7f020051;
    public static final int random=0x7f0201a6;
    public static final int back=0x7f020040;
    public static final int menu=0x7f02017a;
    public static final int divider=0x7f02008f;  
    public static final int add=0x7f020001;  
    public static final int about_icon=0x7f020000;  
    public static final int company_name_image=0x7f020060;  
    
    public static final int button_selector=0x7f020055; 
    public static final int title_bar_bg=0x7f0201cc; 
    public static final int wallpaper_item_selector=0x7f020215;  
    
    /**
     * checkboc_selector, checkbox_normal and checkbox_selected take three consecutive values.
     */
    public static final int checkboc_selector = 0x7f02005b; 
    public static final int checkbox_normal = 0x7f02005c; 
    public static final int checkbox_selected=0x7f02005d;  
    public static final int settings_divider=0x7f020223; 
    public static final int wallpaper_icon=0x7f020212;

}
