package com.weldator.iosapp.lockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the apps the wallpaper chooser offers, filled with a ShareTargetAdapter.
 */
public class LockScreenResolverListView extends GridView {

	public LockScreenResolverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
