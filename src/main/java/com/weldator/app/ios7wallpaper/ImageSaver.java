/*
 * Writes a bitmap to a named file inside a directory, creating the directory first when it is
 * absent, compressed in the given format at quality 50.
 */
package com.weldator.app.ios7wallpaper;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {
    static long lastSaveTime = 0;
    static boolean enabled = true;

    /**
     * An open or close error is printed and not rethrown, so the caller gets no result either way.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, String name, Bitmap.CompressFormat format) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, name);

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 50 is only a hint to the compressor, and lossless formats such as PNG ignore
            // it.
            bitmap.compress(format, 50, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
