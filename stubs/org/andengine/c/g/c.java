// Stands in for the obfuscated game engine's update handler (AndEngine): the engine calls a(float)
// once a frame.
package org.andengine.c.g;

public abstract class c {

	/** reset() */
	public abstract void a();

	/** onUpdate(secondsElapsed) */
	public abstract void a(float secondsElapsed);
}
