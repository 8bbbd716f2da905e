package com.weldator.themestore.fragment;

/**
 * Starts the initial featured load. Only the task held in fragment.loadTask is ever cancelled
 * here. cancel(true) may interrupt its worker thread.
 */
final class FeaturedLoadRunnable implements Runnable {

	final FeaturedFragment fragment;

	FeaturedLoadRunnable(FeaturedFragment featuredfragment) {
		fragment = featuredfragment;
	}

	@Override
	public final void run() {
		// Cancel a load still in progress before starting a new one
		if (fragment.loadTask != null && !fragment.loadTask.isCancelled()) {
			fragment.loadTask.cancel(true);
		}
		// The new task is stored so that the next run can cancel it.
		fragment.loadTask = new FeaturedLoadTask(fragment);
		fragment.loadTask.execute(new Void[0]);
	}
}
