// Stands in for the obfuscated NineOldAndroids AnimatorProxy, handing on to
// com.nineoldandroids.view.animation.AnimatorProxy (com.nineoldandroids:library:2.4.0).
package com.e.c.a;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class a_2 {

	/** NEEDS_PROXY */
	public static final boolean a = AnimatorProxy.NEEDS_PROXY;

	final AnimatorProxy proxy;

	private a_2(AnimatorProxy proxy) {
		this.proxy = proxy;
	}

	/** wrap(View) */
	public static a_2 a(View view) {
		return new a_2(AnimatorProxy.wrap(view));
	}

	/** setScrollY(int) */
	public void a(int value) {
		proxy.setScrollY(value);
	}
}
