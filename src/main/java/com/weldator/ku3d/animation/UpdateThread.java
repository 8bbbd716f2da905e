/*
 * Runs the animation loop on its own thread for an AnimationManager. Each pass swaps the manager's
 * current and spare maps under its lock, advances every running animation by the wall-clock time
 * since the last pass, puts the ones still in progress back into spare, and asks the surface to
 * render. When nothing is queued it marks itself idle and sleeps until wake, resume or stop
 * notifies it; otherwise it waits the manager's interval and loops. The loop runs only while owner
 * is the running thread, so stop ends it by clearing owner.
 */
package com.weldator.ku3d.animation;

import android.opengl.GLSurfaceView;

import com.weldator.ku3d.render.Canvas3D;
import com.weldator.ku3d.view.Object3D;

import java.util.Iterator;
import java.util.Map;

public final class UpdateThread implements Runnable {

	public Thread owner;
	private boolean paused;
	private boolean idle;
	final AnimationManager manager;
	
	public UpdateThread(AnimationManager m) {
		manager = m;
		paused = false;
		idle = false;
	}

	/**
	 * Clearing owner makes the loop exit at its next check; notify ends a paused or idle wait so
	 * that check happens at once.
	 */
	public final synchronized void stop() {
		owner = null;
		notify();
	}

	/**
	 * Only sets the flag; the thread finishes its current pass and then blocks at the wait below.
	 */
	public final synchronized void pause() {
		paused = true;
	}

	public final synchronized void resume() {
		idle = false;
		paused = false;
		notify();
	}

	private synchronized void markIdle() {
		idle = true;
	}

	public final synchronized void wake() {
		idle = false;
		notify();
	}

	@Override
	public final void run() {
        Thread thisThread = Thread.currentThread();
        long lastTime = System.currentTimeMillis();
        while (owner == thisThread) {
        	final long currentTime;
            // swap the maps: the animations queued last frame become the ones to run now
            synchronized (manager.lock) {
                Map temp = manager.current;
                manager.current = manager.spare;
                manager.spare = temp;
                temp = null;
                // After the swap, spare holds last pass's already-processed map, so clearing it
                // leaves an empty map to collect the animations kept for the next pass.
                manager.spare.clear();
            }
            currentTime = System.currentTimeMillis();
            long passedTime = currentTime - lastTime;
            for (Iterator i = manager.current.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                Object3D obj = (Object3D) e.getKey();
                Animation3D action = (Animation3D) e.getValue();
                Map myCurrent = manager.spare;
                // An animation that is not running is dropped: it is never put back into spare.
                if (!action.running) {
                	continue;
                }
                // true keeps the animation queued for the next frame
                boolean done = false;
                if (action.running) {
                    Canvas3D canvas;
                    action.elapsed += passedTime;
                    if (action.elapsed < action.delay) {
                    	done = true;
                        canvas = null;
                    } else {
                        canvas = null;
                        // Example: delay 0, duration 1000, elapsed 250 gives 0.25, which the
                        // easing maps before apply; past the end the value is clamped to 1, so the
                        // last apply gets full progress.
                        float progression =  (float) (action.elapsed - action.delay)/ action.duration;
                        if (progression > 1.0F) {
                            progression = 1.0F;
                        }
                        float pa = action.easing.interpolate(progression);
                        float prev = action.progress;
                        action.apply(obj, pa);
                        action.progress = pa;
                        if (action.listener != null) {
                            ActionListener listener = action.listener;
                        }
                        if (action.elapsed < action.delay + action.duration) {
                        	done = true;
                            canvas = null;
                        } else {
                            done = false;
                            canvas = null;
                            // At the end a reverse animation starts over from zero and stays
                            // queued; any other one finishes, notifies its listener and is
                            // dropped.
                            if (action.reverse) {
                                canvas = action.target;
                                action.progress = 0.0F;
                                action.elapsed = 0;
                                done = true;
                            } else {
                                action.finish();
                                if (action.listener != null) {
                                    action.listener.onFinished();
                                }
                            }
                        }
                    }
                }
                if (done) {
                    synchronized (manager.lock) {
                        myCurrent.put(obj, action);
                    }
                }
            }


            if (owner == thisThread) {
                GLSurfaceView glSurfaceView = manager.renderer.surfaceView;
                glSurfaceView.requestRender();
                manager.current.clear();
                if (manager.spare.isEmpty()) {
                    markIdle();
                }
            }
            synchronized (this) {
                try {
                    while (((paused) || (idle)) && (owner == thisThread)) {
                        wait();
                    }
                    // lastTime is taken after any paused or idle wait, so that waiting time is not
                    // added to elapsed, while the interval wait is.
                    lastTime = System.currentTimeMillis();
                    wait(manager.interval);
                } catch (InterruptedException ie) {
                }
            }
        }
    }
	
}
