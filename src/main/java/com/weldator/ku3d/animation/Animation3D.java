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
	float progress;
	
	public Animation3D() {
		looping = false;
		delay = 0;
	}

	public abstract void apply(Object3D object, float progress);

	public void reset(Canvas3D target) {
		progress = 0.0f;
		elapsed = 0;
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
		
	}
}
