// Stands in for the obfuscated NineOldAndroids AnimatorSet, handing on to
// com.nineoldandroids.animation.AnimatorSet (com.nineoldandroids:library:2.4.0).
package com.e.a;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

public class d extends a_2 {

	final AnimatorSet set = new AnimatorSet();

	@Override
	Animator real() {
		return set;
	}

	/** play(Animator) */
	public Builder a(a_2 animation) {
		return new Builder(set.play(animation.real()));
	}

	/** start() */
	public void a() {
		set.start();
	}

	/** AnimatorSet.Builder */
	public static final class Builder {
		final AnimatorSet.Builder builder;

		Builder(AnimatorSet.Builder builder) {
			this.builder = builder;
		}

		/** with(Animator) */
		public Builder a(a_2 animation) {
			builder.with(animation.real());
			return this;
		}
	}
}
