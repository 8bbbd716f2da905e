// Stands in for the obfuscated NineOldAndroids ViewHelper, handing on to
// com.nineoldandroids.view.ViewHelper (com.nineoldandroids:library:2.4.0).
package com.e.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class a_2 {

	private a_2() {
	}

	/** getY(View) */
	public static float b(View view) {
		return ViewHelper.getY(view);
	}
}
