package com.weldator.iosapp.lockscreen.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class IconUtils {

	public static Bitmap toBitmap(BitmapDrawable drawable) {
		return drawable.getBitmap();
	}
}
