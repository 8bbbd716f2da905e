/*
 * Looks up drawables, booleans and colors by name in the package of an optionally set context.
 * When the name isn't found or no context is set, it falls back to this loader's own resources by
 * numeric id.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class ResourceLoader {
	public static String DRAWABLE_TYPE = "drawable";
	public static String BOOL_TYPE = "bool";
	public static String COLOR_TYPE = "color";
	private Resources resources;
	/**
	 * The creating context's resources serve the fallback ids. The name lookups use the public
	 * context field, which the constructor leaves null.
	 */
	public ResourceLoader(Context context) {
		resources = context.getResources();
	}

	public final Drawable getDrawable(String resId, int r) {
		Drawable drawable = null;
		int resId2;
		if (context != null) {
			Resources res = context.getResources();
			resId2 = getResourceId(context, resId, DRAWABLE_TYPE);
			if (resId2 != 0) {
				// The resource is cast to BitmapDrawable. If its bitmap has been recycled, a new
				// one is decoded from the same id.
				BitmapDrawable bitmapDrawable = (BitmapDrawable) res.getDrawable(resId2);
				drawable = bitmapDrawable;
				if (bitmapDrawable.getBitmap().isRecycled()) {
					drawable = new BitmapDrawable(BitmapFactory.decodeResource(res, resId2));
				}
			}
		}
		// A fallback id of 0 means there is no fallback, and the result stays null.
		if (drawable == null && r != 0) {
			drawable = resources.getDrawable(r);
		}
		return drawable;
	}

	public final Bitmap getBitmap(String resId, int r) {
		BitmapDrawable drawable = ((BitmapDrawable) getDrawable(resId, r));
		if (drawable == null)
			return null;
		else
			return drawable.getBitmap();
	}

	public final boolean getBoolean(String resId) {
		Object obj = false;
		Boolean bValue = null;
		if (this.context != null) {
			Resources res = this.context.getResources();
			int resId1 = getResourceId(this.context, resId, BOOL_TYPE);
			if (resId1 != 0) {
				bValue = res.getBoolean(resId1);
			}
		}
		// Without a match by name, the result is false.
		if (bValue != null) {
			return bValue.booleanValue();
		} else {
			if (obj == null) {
				return false;
			}
			if (obj instanceof Integer) {
				int resId2 = ((Integer) obj).intValue();
				if (resId2 != 0)
					return this.resources.getBoolean(resId2);
				return false;
			}
			if (obj instanceof Boolean) {
				return ((Boolean) obj).booleanValue();
			}
			return false;
		}
	}

	public final int getColor(String resId, int r) {
		Integer colorValue = null;
		if (context != null) {
			Resources res = context.getResources();
			int resId2 = getResourceId(context, resId, COLOR_TYPE);
			if (resId2 != 0) {
				colorValue = res.getColor(resId2);
			}
		}
		int value;
		// A match by name comes first, then the fallback id. A zero id gives color 0, which is
		// fully transparent.
		if (colorValue != null) {
			value = colorValue;
		} else if (r != 0) {
			value = resources.getColor(r);
		} else {
			value = 0;
		}
		return value;
	}

	/**
	 * getIdentifier returns 0 when no resource has that name and type, and every caller treats 0
	 * as not found.
	 */
	private static int getResourceId(Context context, String resName,
			String resType) {
		String packageName = context.getPackageName();
		Resources res = context.getResources();
		return res.getIdentifier(resName, resType, packageName);
	}
    public Context context;
}
