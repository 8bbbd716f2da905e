/*
 * Every helper is static, and the only shared state is lowMemoryHandler, which runs synchronously
 * inside whichever helper caught the OutOfMemoryError. The decoders also pass through
 * BitmapFactory's null for undecodable input, so a null result means bad data or low memory.
 * resize and prepareWallpaper return the source bitmap instead of null when allocation fails.
 */
package com.weldator.iosapp.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Bitmap decode, scale and serialise helpers. A decode or allocation that runs out of memory runs
 * lowMemoryHandler (when set) and returns null.
 */
public final class BitmapUtils {

	/**
	 * Read at each failure, so a replacement applies from the next failure on.
	 */
	public static Runnable lowMemoryHandler;

	private static void outOfMemory() {
		if (lowMemoryHandler != null)
			lowMemoryHandler.run();
	}

	public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
		try {
			// Zero or negative sizes are raised to 1, because Bitmap.createBitmap rejects them;
			// for example, 0x480 becomes 1x480.
			return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
		} catch (OutOfMemoryError e) {
			outOfMemory();
			return null;
		}
	}

	public static Bitmap copyBitmap(Bitmap src, Bitmap.Config config) {
		if (src == null)
			return null;
		try {
			// The copy is mutable, so it can be drawn on even when src is immutable.
			return src.copy(config, true);
		} catch (OutOfMemoryError e) {
			outOfMemory();
			return null;
		}
	}

	public static Bitmap decodeResource(Context context, int resId) {
		// Null options decode with BitmapFactory's defaults, including density scaling of the
		// resource.
		return decodeResource(context, resId, null);
	}

	public static Bitmap decodeResource(Context context, int resId, BitmapFactory.Options opts) {
		try {
			return BitmapFactory.decodeResource(context.getResources(), resId, opts);
		} catch (OutOfMemoryError e) {
			outOfMemory();
			return null;
		}
	}

	public static Bitmap decodeFile(String path, BitmapFactory.Options opts) {
		try {
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			outOfMemory();
			return null;
		}
	}

	public static Bitmap decodeStream(InputStream in, BitmapFactory.Options opts) {
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} catch (OutOfMemoryError e) {
			outOfMemory();
			return null;
		}
	}

	public static Bitmap decodeBytes(byte[] data) {
		if (data == null)
			return null;
		try {
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (OutOfMemoryError e) {
			outOfMemory();
			return null;
		}
	}

	public static byte[] toBytes(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect, and decodeBytes can read the result
		// back.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	public static Drawable loadDrawable(Context context, int resId) {
		return context.getResources().getDrawable(resId);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		// The drawable's own bitmap is returned, not a copy, so recycling the result also breaks
		// the drawable.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
			return ((BitmapDrawable) drawable).getBitmap();
		// Drawables without an intrinsic size, such as plain colours, are rendered at 1x1.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
		Bitmap bitmap = createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (bitmap == null)
			return null;
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap resize(Bitmap src, int width, int height) {
		if (src == null)
			return null;
		// When the size already matches, src itself is returned, so a caller must not recycle src
		// thinking it got a new bitmap.
		if (src.getWidth() == width && src.getHeight() == height)
			return src;
		try {
			return Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), true);
		} catch (OutOfMemoryError e) {
			outOfMemory();
			// On low memory the unscaled source comes back, so callers cannot rely on the result's
			// size.
			return src;
		}
	}

	public static Point getDisplaySize(Context context, Point out) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		out.set(dm.widthPixels, dm.heightPixels);
		return out;
	}

	/** The power of two that brings outWidth * outHeight down to maxPixels or below. */
	public static int calculateSampleSize(BitmapFactory.Options opts, int maxPixels) {
		// outWidth and outHeight must already be filled in. For 4000x3000 with maxPixels
		// 2,000,000, 12,000,000 gives sample 2 (3,000,000, still too many) and then 4 (750,000),
		// so 4 is returned. The long cast keeps the product from overflowing int.
		int sample = 1;
		while ((long) opts.outWidth * opts.outHeight / ((long) sample * sample) > maxPixels)
			sample *= 2;
		return sample;
	}

	/**
	 * Scales the picture to cover the screen and crops the centre. With recycleSource the input
	 * is recycled when a new bitmap was made. Null gives null.
	 */
	public static Bitmap prepareWallpaper(Context context, Bitmap src, boolean recycleSource) {
		if (src == null)
			return null;
		Point size = getDisplaySize(context, new Point());
		int w = size.x, h = size.y;
		if (src.getWidth() == w && src.getHeight() == h)
			return src;
		// The larger ratio makes the picture cover both dimensions. With a 1080x1920 screen and a
		// 1000x1000 source, max(1.08, 1.92) = 1.92 gives 1920x1920, and the translate of (1080 -
		// 1920) / 2 = -420 centres it horizontally.
		float scale = Math.max((float) w / src.getWidth(), (float) h / src.getHeight());
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		m.postTranslate((w - src.getWidth() * scale) / 2F, (h - src.getHeight() * scale) / 2F);
		Bitmap out = createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (out == null)
			return src;
		new Canvas(out).drawBitmap(src, m, new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
		// Recycled only after drawing; the caller must not use src afterwards.
		if (recycleSource)
			src.recycle();
		return out;
	}
}
