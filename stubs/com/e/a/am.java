// Stands in for the obfuscated NineOldAndroids ValueAnimator, handing on to
// com.nineoldandroids.animation.ValueAnimator (com.nineoldandroids:library:2.4.0).
package com.e.a;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

public class am extends a_2 {

	final ValueAnimator animator;

	/** The interpolator (setInterpolator written as a field); applied when the animation starts. */
	public Interpolator f;

	am(ValueAnimator animator) {
		this.animator = animator;
	}

	@Override
	Animator real() {
		return animator;
	}

	/** ofFloat(float...) */
	public static am b(float... values) {
		return new am(ValueAnimator.ofFloat(values));
	}

	/** ofInt(int...) */
	public static am b(int... values) {
		return new am(ValueAnimator.ofInt(values));
	}

	/** setDuration(long) */
	public am a(long duration) {
		animator.setDuration(duration);
		return this;
	}

	/** addUpdateListener(AnimatorUpdateListener) */
	public void a(final at listener) {
		final am owner = this;
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				listener.a(owner);
			}
		});
	}

	/** start() */
	public void a() {
		// A null f keeps any interpolator set at an earlier start, whereas the library's
		// setInterpolator(null) switches to linear.
		if (f != null) {
			animator.setInterpolator(f);
		}
		animator.start();
	}

	/** cancel() */
	public void b() {
		animator.cancel();
	}

	/** getAnimatedValue() */
	public Object f() {
		return animator.getAnimatedValue();
	}

	/** isRunning() */
	public boolean g() {
		return animator.isRunning();
	}
}
