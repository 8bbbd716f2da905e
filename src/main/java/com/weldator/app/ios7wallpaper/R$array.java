/*
 * Int identifier constants for array resources, one Entries and one Values constant per setting,
 * with values rising in declaration order, which is alphabetical by name.
 */
package com.weldator.app.ios7wallpaper;

public final class R$array {
    public static final int pilihAmountBungaEntries=0x7f070011;
    public static final int pilihAmountBungaValues=0x7f070012;
    public static final int pilihAnimationStyleBungaEntries=0x7f070013;
    public static final int pilihAnimationStyleBungaValues=0x7f070014;
    /**
     * Both BackgroundColor constants sit apart because the alphabetical order puts the two
     * BackgroundColorMode constants between them.
     */
    public static final int pilihBackgroundColorEntries=0x7f070015;
    public static final int pilihBackgroundColorModeEntries=0x7f070016;
    public static final int pilihBackgroundColorModeValues=0x7f070017;
    public static final int pilihBackgroundColorValues=0x7f070018;
    public static final int pilihBackgroundPatternEntries=0x7f070019;
    public static final int pilihBackgroundPatternValues=0x7f07001a;
    public static final int pilihDirectionBungaEntries=0x7f07001b;
    public static final int pilihDirectionBungaValues=0x7f07001c;
    public static final int pilihDurationBungaEntries=0x7f07001d;
    public static final int pilihDurationBungaValues=0x7f07001e;
    /**
     * The stems used here also appear as preference keys that RandomizeActivity writes, such as
     * growingPositionBunga1, speedBunga1, backgroundPattern and patternColor, so renaming one side
     * does not rename the other.
     */
    public static final int pilihGrowingPositionBungaEntries=0x7f07001f;
    public static final int pilihGrowingPositionBungaValues=0x7f070020;
    public static final int pilihGrowingSpeedBungaEntries=0x7f070021;
    public static final int pilihGrowingSpeedBungaValues=0x7f070022;
    public static final int pilihPatternColorEntries=0x7f070023;
    public static final int pilihPatternColorValues=0x7f070024;
    /**
     * RMBunga and RSBunga have no matching key among the preferences RandomizeActivity writes.
     */
    public static final int pilihRMBungaEntries=0x7f070025;
    public static final int pilihRMBungaValues=0x7f070026;
    public static final int pilihRSBungaEntries=0x7f070027;
    public static final int pilihRSBungaValues=0x7f070028;
    public static final int pilihSizeBungaEntries=0x7f070029;
    public static final int pilihSizeBungaValues=0x7f07002a;
    public static final int pilihSpeedBungaEntries=0x7f07002b;
    public static final int pilihSpeedBungaValues=0x7f07002c;
    public static final int pilihWarnaBungaEntries=0x7f07002d;
    public static final int pilihWarnaBungaValues=0x7f07002e;
}
