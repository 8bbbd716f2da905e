// Stands in for the obfuscated NineOldAndroids Animator (com.nineoldandroids.animation.Animator),
// handing on to the served com.nineoldandroids:library:2.4.0.
package com.e.a;

import com.nineoldandroids.animation.Animator;

public abstract class a_2 {

	/** The served animator this one hands on to. */
	abstract Animator real();

	/** addListener(AnimatorListener) */
	public void a(final b listener) {
		final a_2 owner = this;
		real().addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				listener.a(owner);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				listener.b(owner);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				listener.a();
			}

			// Repeats are dropped here, unlike NineOldAndroids, which reports each one to the
			// listener.
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
	}
}
