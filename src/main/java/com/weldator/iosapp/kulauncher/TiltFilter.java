/*
 * Exponential smoothing: from 0, a steady input of 10 gives 2, then 3.6, then 4.88.
 */
package com.weldator.iosapp.kulauncher;

/**
 * Low-pass filter over the tilt angle: each reading moves the value a fifth of the way towards it,
 * so the value settles smoothly after the device stops moving.
 */
final class TiltFilter {
	private float value;

	final float update(float input) {
		value += (input - value) * 0.2F;
		return value;
	}

	final float getValue() {
		return value;
	}
}
