package com.weldator.iosapp.kulauncher;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Contract the adapter casts its items to: a drawable resolved from Resources, plus a title.
 */
public interface IconAndTitle
{
	public abstract Drawable getIcon(Resources resources);

    public abstract String getTitle();
}
