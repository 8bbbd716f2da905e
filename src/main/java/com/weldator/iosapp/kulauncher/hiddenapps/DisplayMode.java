/*
 * The three modes in which the pattern view can show a drawn pattern.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

/**
 * How LockPatternView colours the pattern it shows.
 */
public enum DisplayMode {
    Correct, Animate, Wrong
}
