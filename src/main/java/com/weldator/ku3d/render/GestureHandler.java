/*
 * One boolean callback for each kind of gesture.
 */
package com.weldator.ku3d.render;

/**
 * Gets a canvas's gestures before its objects; returning true consumes the gesture.
 */
public interface GestureHandler {
	boolean onDown();

	boolean onSingleTapUp();

	boolean onScroll();

	boolean onFling();
}
