// Stands in for the obfuscated NineOldAndroids ObjectAnimator, handing on to
// com.nineoldandroids.animation.ObjectAnimator (com.nineoldandroids:library:2.4.0).
package com.e.a;

import com.nineoldandroids.animation.ObjectAnimator;

public class s extends am {

	s(ObjectAnimator animator) {
		super(animator);
	}

	/** ofFloat(Object, String, float...) */
	public static s a(Object target, String propertyName, float... values) {
		return new s(ObjectAnimator.ofFloat(target, propertyName, values));
	}
}
