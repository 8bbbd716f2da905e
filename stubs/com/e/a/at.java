// Stands in for the obfuscated NineOldAndroids ValueAnimator.AnimatorUpdateListener.
package com.e.a;

public interface at {

	/** onAnimationUpdate */
	void a(am animator);
}
