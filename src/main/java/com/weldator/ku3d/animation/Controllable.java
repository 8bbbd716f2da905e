/*
 * Start, stop and reset hooks for something an animation drives.
 */
package com.weldator.ku3d.animation;

/**
 * Something an animation drives that can be started, stopped and reset, such as an emitter.
 */
public interface Controllable {
	void start();

	void stop();

	void reset();
}
