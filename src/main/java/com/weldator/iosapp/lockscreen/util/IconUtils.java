/*
 * Converts any drawable to a bitmap, reusing the existing bitmap when there is one.
 */
package com.weldator.iosapp.lockscreen.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class IconUtils {

	/**
	 * The drawable's bitmap, or for other drawables (e.g. adaptive app icons) a bitmap it is drawn
	 * into.
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable without an intrinsic size reports -1. Math.max raises that to 1, so
		// createBitmap gets a valid 1×1 size instead of failing.
		int width = Math.max(1, drawable.getIntrinsicWidth());
		int height = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// draw paints only inside the bounds, so without setBounds nothing would land on the
		// bitmap.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
