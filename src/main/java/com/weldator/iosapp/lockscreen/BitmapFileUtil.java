/*
 * Writes a bitmap to a named file under a directory, creating the directory first when needed,
 * compressed in the given format at quality 50.
 */
package com.weldator.iosapp.lockscreen;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class BitmapFileUtil {

	static long		timestamp	= 0;
	static boolean	enabled		= true;

	public static void saveBitmap(final Bitmap bitmap, final String path_root,
			final String fileName, final Bitmap.CompressFormat format) {
		final File file_root = new File(path_root);
		if (!file_root.exists()) {
			file_root.mkdirs();
		}

		final File bitmapFile = new File(file_root, fileName);
		try {
			bitmap.compress(format, 50, new FileOutputStream(bitmapFile));
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		}
		return;
	}
}
