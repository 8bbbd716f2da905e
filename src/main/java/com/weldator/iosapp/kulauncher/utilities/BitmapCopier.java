package com.weldator.iosapp.kulauncher.utilities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Copies the wallpaper strip behind the dock into the dock's background bitmap, softened by a
 * down- and up-scale.
 */
public final class BitmapCopier {

	public static boolean supported = true;

	public static void copy(Bitmap src, Bitmap dst) {
		int w = Math.max(1, src.getWidth() / 8);
		int h = Math.max(1, src.getHeight() / 8);
		Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
		Canvas canvas = new Canvas(dst);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(small, new Rect(0, 0, w, h), new Rect(0, 0, dst.getWidth(), dst.getHeight()), paint);
		small.recycle();
	}
}
