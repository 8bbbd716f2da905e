/*
 * Supplies the drawing resources that the icon renderers share. Three resource pictures are
 * decoded once and kept for the object's life, the label paint and the darkening filter are built
 * on first request, and unread badges are made fresh on each call. Each caching getter fills its
 * field only while it is null, so the first caller pays for the work and later callers get the
 * same instance. The public fields are slots that other classes fill and read; the constructor
 * sets only the context and the icon factory.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.view.animation.Interpolator;

import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;

import java.lang.ref.SoftReference;

/**
 * Paints, filters and small bitmaps shared by everything that draws icons (Home.pageRenderer):
 * the delete badge, the label background, the running indicator and number badges. Pictures
 * are decoded on first use.
 */
public final class BitmapSource {

	public final Context context;
	public IconFactory iconFactory;
	public Bitmap cachedBitmap;
	public Bitmap cache;
	public Bitmap frames;
	public Bitmap iconCache;
	public Bitmap wallpaper;
	public Bitmap trashIcon;
	public Bitmap recommendMask;
	public SoftReference clearTitleBitmap;
	public SoftReference<ColorMatrixColorFilter> dimFilterRef;
	public int[] restoreCoords;
	public Interpolator restoreInterpolator;

	private Bitmap labelBackground;
	private Bitmap indicator;
	private Paint iconPaint;
	private ColorFilter pressedFilter;

	public BitmapSource(Context context, IconFactory iconFactory) {
		this.context = context;
		this.iconFactory = iconFactory;
	}

	/** The delete badge drawn at the top-left of a removable icon in edit mode. */
	public final Bitmap getBitmap() {
		// Decoded on the first call only; later calls return the same bitmap.
		if (cachedBitmap == null)
			cachedBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_delete);
		return cachedBitmap;
	}

	public final Bitmap getLabelBackground() {
		if (labelBackground == null)
			labelBackground = BitmapFactory.decodeResource(context.getResources(), R.drawable.label_bg);
		return labelBackground;
	}

	public final Bitmap getIndicator() {
		if (indicator == null)
			indicator = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_indicator);
		return indicator;
	}

	/** A red disc with the number, for unread counts. */
	public final Bitmap getBadge(int number) {
		// Counts above 99 are capped to the three-character text, so the badge never grows wider
		// than that; other numbers, negative ones included, are printed as they are.
		String text = number > 99 ? "99+" : String.valueOf(number);
		float density = context.getResources().getDisplayMetrics().density;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(12 * density);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Sizes scale with density. At density 2 the text is 24 px and the badge 40 px high, and
		// the width is the text width plus 20 px but never under 40, so short numbers give a
		// circle and long ones a pill.
		int h = (int) (20 * density);
		int w = Math.max(h, (int) (paint.measureText(text) + 10 * density));
		Bitmap badge = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(badge);
		paint.setColor(Color.RED);
		// A corner radius of half the height rounds both ends fully.
		canvas.drawRoundRect(new android.graphics.RectF(0, 0, w, h), h / 2F, h / 2F, paint);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
		// down until the glyphs are centred on the middle line.
		canvas.drawText(text, w / 2F, h / 2F - (paint.ascent() + paint.descent()) / 2F, paint);
		return badge;
	}

	/** Label text: white, anti-aliased, with a soft shadow. */
	public final Paint createTextPaint() {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The title colour the settings store (white or black).
		paint.setColor(PreferenceHelper.getInt2(context, "conf_title_color", Color.WHITE));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
		// A one-pixel, half-opaque black shadow is drawn just below the text.
		paint.setShadowLayer(1F, 0F, 1F, 0x80000000);
		return paint;
	}

	/** The shared label paint the icons of the dock and of edit mode are drawn with. */
	public final Paint getIconPaint() {
		// The shared paint reads the title colour setting only when it is first built; later calls
		// return that same paint with the colour it had then.
		if (iconPaint == null)
			iconPaint = createTextPaint();
		return iconPaint;
	}

	/** Darkens a pressed or selected icon. */
	public final ColorFilter getPressedColorFilter() {
		if (pressedFilter == null)
			pressedFilter = new PorterDuffColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);
		return pressedFilter;
	}

	/** Whether edit-mode icons are drawn animated frame by frame. */
	public final boolean getDrawState() {
		return DeviceUtils.isHighEndDevice(context);
	}
}
