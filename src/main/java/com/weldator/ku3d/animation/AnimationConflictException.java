/*
 * Checked exception whose message names the target, the running animation and the refused one,
 * each through toString.
 */
package com.weldator.ku3d.animation;

import com.weldator.ku3d.view.Object3D;

/**
 * Thrown when an animation is attached to an object that already runs another one.
 */
public class AnimationConflictException extends Exception {
	public AnimationConflictException(Object3D target, Animation3D previous, Animation3D requested) {
		super(target + " runs " + previous + ", cannot attach " + requested);
	}
}
