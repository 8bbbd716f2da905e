package com.weldator.themestore.fragment;

/**
 * Starts the initial service load. Only the task held in fragment.loadTask is cancelled here.
 */
final class ServiceLoadRunnable implements Runnable {

	final ServiceFragment fragment;

	ServiceLoadRunnable(ServiceFragment servicefragment) {
		fragment = servicefragment;
	}

	@Override
	public final void run() {
		// Cancel a load still in progress before starting a new one
		if (fragment.loadTask != null && !fragment.loadTask.isCancelled()) {
			fragment.loadTask.cancel(true);
		}
		// The new task is stored so that the next run can cancel it.
		fragment.loadTask = new LoadThemeTask(fragment);
		fragment.loadTask.execute(new Void[0]);
	}
}
