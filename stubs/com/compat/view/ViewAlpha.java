// Stands in for an unserved small view helper: a view's alpha on any API level, handing on to
// NineOldAndroids' ViewHelper (com.nineoldandroids:library:2.4.0).
package com.compat.view;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class ViewAlpha {

	private ViewAlpha() {
	}

	public static float getAlpha(View view) {
		return ViewHelper.getAlpha(view);
	}

	public static void setAlpha(View view, float alpha) {
		ViewHelper.setAlpha(view, alpha);
	}
}
