// Stands in for an unserved small view helper: a view's visual Y (top plus translation), handing on to
// NineOldAndroids' ViewHelper (com.nineoldandroids:library:2.4.0).
package com.ui.util;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class ViewOffsets {

	private ViewOffsets() {
	}

	public static float getOffsetY(View view) {
		return ViewHelper.getY(view);
	}
}
