/*
 * Three callbacks: one for an animation's start and one for each of its two ways of ending.
 */
package com.weldator.ku3d.animation;

/**
 * Told when an animation starts, is stopped, or runs to its end.
 */
public interface ActionListener {
	void begin();

	void onStopped();

	void onFinished();
}
