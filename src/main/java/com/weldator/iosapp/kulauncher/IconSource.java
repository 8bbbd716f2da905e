package com.weldator.iosapp.kulauncher;

/** Type of DockBar.iconSource (the field is declared, never read). */
public interface IconSource {
}
