/*
 * Loads the featured theme list off the UI thread and sends it to FeaturedFragment's handler as a
 * message. A null list becomes what 0, a non-empty list becomes what 1 with the list attached, and
 * an empty list becomes what -1. Full loads show and hide the loading view around the work,
 * pull-to-refresh loads do not, and every run ends the refresh indicator.
 */
package com.weldator.themestore.fragment;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.LinearLayout;

import com.weldator.themestore.theme.ThemeListLoader;

public final class FeaturedLoadTask extends AsyncTask {

	/**
	 * True for full loads. False only after the byte constructor used by pull-to-refresh.
	 */
	private boolean showLoading;
	final FeaturedFragment fragment;

	public FeaturedLoadTask(FeaturedFragment featuredfragment) {
		super();
		showLoading = true;
		fragment = featuredfragment;
	}
	
	// Pull-to-refresh variant: no loading view, short pause before the result is posted
	public FeaturedLoadTask(FeaturedFragment featuredfragment, byte fromPullRefresh) {
		super();
		showLoading = true;
		fragment = featuredfragment;
		showLoading = false;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return loadThemes();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (showLoading) {
			if (fragment.loadingView != null) {
				if (fragment.loadingView.getVisibility() != 0) {
					fragment.loadingView.setVisibility(0);
					fragment.gridView.setVisibility(8);
				}
			} else if (fragment.loadingStub != null) {
				// The stub is inflated only once, and later runs find loadingView set and just
				// toggle its visibility.
				fragment.loadingView = (LinearLayout) fragment.loadingStub.inflate();
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Boolean) result);
		if (showLoading && (fragment.loadingView != null)
				&& (fragment.loadingView.getVisibility() != 8)) {
			fragment.loadingView.setVisibility(8);
			fragment.gridView.setVisibility(0);
		}
		// This runs after both kinds of load, so the pull header is reset even when no loading
		// view was shown.
		fragment.pullRefresh.onRefreshComplete();
	}

	private Boolean loadThemes() {
		// The loader handles its own JSON and IO failures. A null from the loader becomes what 0.
		fragment.themes = ThemeListLoader
				.loadFeaturedThemes(fragment.context);
		if (!showLoading) {
			try {
				// A cancel(true) interrupts this sleep, and the exception is printed while the
				// message is still sent.
				Thread.sleep(1000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}
		Message message = new Message();
		if (fragment.themes == null) {
			message.what = 0;
		} else if (fragment.themes.size() > 0) {
			message.what = 1;
			message.obj = fragment.themes;
		} else {
			message.what = -1;
		}
		fragment.handler.sendMessage(message);
		// The data travels in the message. The returned Boolean is only cast in onPostExecute.
		return Boolean.valueOf(true);
	}

}
