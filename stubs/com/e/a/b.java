// Stands in for the obfuscated NineOldAndroids Animator.AnimatorListener (start, end, cancel).
package com.e.a;

public interface b {

	/** onAnimationStart */
	void a(a_2 animation);

	/** onAnimationEnd */
	void b(a_2 animation);

	/** onAnimationCancel */
	void a();
}
