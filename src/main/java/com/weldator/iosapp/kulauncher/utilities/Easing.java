package com.weldator.iosapp.kulauncher.utilities;

/** Easing curve for fades: slow start and end. */
public final class Easing {

	public static float ease(float t) {
		if (t <= 0.0F)
			return 0.0F;
		if (t >= 1.0F)
			return 1.0F;
		return t * t * (3.0F - 2.0F * t);
	}
}
