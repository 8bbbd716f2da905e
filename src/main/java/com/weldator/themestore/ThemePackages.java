/*
 * Two fixed package-name lists; each entry of proThemePackages also appears in
 * launcherThemePackages, which adds one more.
 */
package com.weldator.themestore;

public final class ThemePackages {
    public static final String launcherThemePackages[] = {
        "com.op.weldator.launchertheme","com.gau.go.launcherex.theme", "com.op.pro.weldator.launchertheme"
    };
    
    public static final String proThemePackages[] = {
        "com.op.weldator.launchertheme", "com.op.pro.weldator.launchertheme"
    };
}
