/*
 * When FeaturedHandler's post of it runs, this repeats notifyDataSetChanged on the featured
 * adapter.
 */
package com.weldator.themestore.fragment;

final class FeaturedRefreshRunnable implements Runnable {

	final FeaturedHandler handler;

	FeaturedRefreshRunnable(FeaturedHandler featuredHandler) {
		handler = featuredHandler;
	}

	@Override
	public final void run() {
		handler.fragment.adapter.notifyDataSetChanged();
	}

}
