/*
 * Holds one theme's icon settings as IconConfigParser fills them: lists of back, mask and upon
 * image names, starting empty, and a scale starting at 1.0.
 */
package com.weldator.iosapp.kulauncher.theme;

import java.util.ArrayList;
import java.util.List;

public final class IconSetConfig {
    public List iconBacks;
    public List iconMasks;
    public List iconUpons;
    public float scale;
    private String themeName;

    public IconSetConfig(String themeName) {
        scale = 1.0F;
        iconBacks = new ArrayList();
        iconUpons = new ArrayList();
        iconMasks = new ArrayList();
        this.themeName = themeName;
    }
}
