package com.weldator.ku3d.animation;

import com.weldator.ku3d.animation.easing.Easing;
import com.weldator.ku3d.render.Canvas3D;
import com.weldator.ku3d.view.Object3D;

/**
 * Base for a timed effect that UpdateThread advances each pass through apply; an animation only
 * advances while running is true.
 */
public abstract class Animation3D {

	public boolean running;
	
	public ActionListener listener;
	
	public Canvas3D target;
	
	private final boolean looping;
	
	Easing easing = Easing.DEFAULT;
	
	boolean reverse;
	long elapsed;
	long delay;
	/**
	 * Milliseconds, like delay and elapsed, because UpdateThread adds wall-clock millisecond
	 * deltas to elapsed.
	 */
	public long duration = 100000000;
	/**
	 * Scales the applied progress back to milliseconds: progress times duration is the time since
	 * the start.
	 */
	protected float speed = duration;
	float progress;

	/** The object this animation drives, set when it is attached. */
	public Object3D owner;
	public boolean attached;
	
	public Animation3D() {
		looping = false;
		delay = 0;
	}

	public abstract void apply(Object3D object, float progress);

	/**
	 * Called when the animation starts; a Controllable owner, such as an emitter, starts with it.
	 */
	public void reset(Canvas3D target) {
		progress = 0.0f;
		elapsed = 0;
		if (owner instanceof Controllable) {
			((Controllable) owner).start();
		}
	}

	protected void reset() {
		reset(target);
	}

	public void finish() {
		running = false;
		target = null;
	}
	
	/**
	 * Unlike finish, this also calls the listener's onStopped.
	 */
	public final void stop() {
		running = false;
		target = null;
		if (listener != null) {
			listener.onStopped();
		}
	}

	public void onAttached(Object3D object) {
		owner = object;
		attached = true;
	}

	/**
	 * Stops the animation and lets go of its object.
	 */
	public void detach() {
		finish();
		owner = null;
		attached = false;
	}
}
