package com.weldator.themestore.theme;

import java.io.Serializable;

/**
 * Base of the theme records; serializable so a ThemeInfo travels as the "theme" intent extra.
 */
public class BaseInfo implements Serializable {
}
