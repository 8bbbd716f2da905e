/*
 * Assigns 50 attribute resource IDs of the form 0x7f01xxxx, with type byte 0x01 and entry indexes
 * 0x00 through 0x31, none skipped or repeated. Unlike the other resource classes here, the fields
 * are listed alphabetically but their numbers are not in that order. For example, centered holds
 * 0x00 and icon 0x01, while adapterViewBackground, first by name, holds 0x13. Any attribute's ID
 * must be read from its named field, not inferred from a neighbour's value.
 */
package com.weldator.iosapp.lockscreen;

public final class R$attr {
    public static final int adapterViewBackground = 0x7f010013;
    public static final int aspect = 0x7f010012;
    public static final int bar_sides_textColor = 0x7f01002d;
    public static final int bar_sides_textSize = 0x7f01002e;
    public static final int centered = 0x7f010000;
    public static final int clipPadding = 0x7f010017;
    public static final int fadeDelay = 0x7f010023;
    public static final int fadeLength = 0x7f010024;
    public static final int fades = 0x7f010022;
    public static final int fillColor = 0x7f01000b;
    public static final int footerColor = 0x7f010018;
    public static final int footerIndicatorHeight = 0x7f01001b;
    public static final int footerIndicatorStyle = 0x7f01001a;
    public static final int footerIndicatorUnderlinePadding = 0x7f01001c;
    public static final int footerLineHeight = 0x7f010019;
    public static final int footerPadding = 0x7f01001d;
    public static final int gapWidth = 0x7f010011;
    public static final int headerBackground = 0x7f010014;
    public static final int headerTextColor = 0x7f010015;
    public static final int icon = 0x7f010001;
    public static final int left_side_text = 0x7f01002b;
    public static final int linePosition = 0x7f01001e;
    public static final int lineWidth = 0x7f010010;
    /**
     * The four margin attributes take consecutive indexes 0x02 to 0x05, in Bottom, Left, Right,
     * Top order, between icon at 0x01 and min at 0x06.
     */
    public static final int marginBottom = 0x7f010002;
    public static final int marginLeft = 0x7f010003;
    public static final int marginRight = 0x7f010004;
    public static final int marginTop = 0x7f010005;
    public static final int min = 0x7f010006;
    public static final int mode = 0x7f010016;
    public static final int pageColor = 0x7f01000c;
    public static final int radius = 0x7f01000d;
    public static final int right_side_text = 0x7f01002c;
    public static final int selectedBold = 0x7f01001f;
    public static final int selectedColor = 0x7f010007;
    public static final int snap = 0x7f01000e;
    public static final int stackOrientation = 0x7f010008;
    public static final int strokeColor = 0x7f01000f;
    public static final int strokeWidth = 0x7f010009;
    public static final int titlePadding = 0x7f010020;
    public static final int title_text = 0x7f01002f;
    public static final int title_textColor = 0x7f010030;
    public static final int title_textSize = 0x7f010031;
    public static final int topPadding = 0x7f010021;
    public static final int unselectedColor = 0x7f01000a;
    public static final int vpiCirclePageIndicatorStyle = 0x7f010025;
    public static final int vpiIconPageIndicatorStyle = 0x7f010026;
    public static final int vpiLinePageIndicatorStyle = 0x7f010027;
    /**
     * Listing order says nothing about numeric order here: vpiTabPageIndicatorStyle is 0x29, while
     * vpiTitlePageIndicatorStyle, listed after it, is 0x28.
     */
    public static final int vpiTabPageIndicatorStyle = 0x7f010029;
    public static final int vpiTitlePageIndicatorStyle = 0x7f010028;
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f01002a;
}
