/*
 * Holds one task and a Handler. The constructor posts the object at once, so the delay is counted
 * from construction.
 */
package com.weldator.iosapp.kulauncher;

import android.os.Handler;

/** Posts a task on a handler after a delay; cancel() takes it back. */
public final class DelayedTask implements Runnable {

	private final Handler handler;
	private Runnable task;

	public DelayedTask(Handler handler, int delayMs, Runnable task) {
		this.handler = handler;
		this.task = task;
		handler.postDelayed(this, delayMs);
	}

	public final void cancel() {
		handler.removeCallbacks(this);
		task = null;
	}

	@Override
	public final void run() {
		Runnable r = task;
		// The task is cleared before it runs, so a repeated run, or a run after cancel, does
		// nothing.
		task = null;
		if (r != null)
			r.run();
	}
}
