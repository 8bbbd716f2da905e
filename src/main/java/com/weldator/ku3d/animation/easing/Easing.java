/*
 * Single-method interface. DEFAULT is the identity mapping, so 0.25 stays 0.25.
 */
package com.weldator.ku3d.animation.easing;

/**
 * Maps an animation's linear progress (0 to 1) to the progress it applies.
 */
public interface Easing {
	/** Linear: the progress is applied as it is. */
	Easing DEFAULT = new Easing() {
		@Override
		public float interpolate(float progress) {
			return progress;
		}
	};

	float interpolate(float progress);
}
