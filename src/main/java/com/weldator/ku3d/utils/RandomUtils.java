/*
 * A single Random shared by the whole process, exposed through a static method.
 */
package com.weldator.ku3d.utils;

import java.util.Random;

public final class RandomUtils {
	private static final Random random = new Random();

	/** A value from 0 (inclusive) to 1 (exclusive). */
	public static float nextFloat() {
		return random.nextFloat();
	}
}
