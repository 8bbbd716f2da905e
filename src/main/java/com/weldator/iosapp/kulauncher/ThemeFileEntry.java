/*
 * Wraps an icon set file so that a list calling toString shows only the file name, without its
 * directory.
 */
package com.weldator.iosapp.kulauncher;

import java.io.File;

/**
 * An icon set file in the import list; the list shows its name.
 */
final class ThemeFileEntry {

    final File file;

    ThemeFileEntry(File file) {
        this.file = file;
    }

    @Override
    public final String toString() {
        return file.getName();
    }
}
