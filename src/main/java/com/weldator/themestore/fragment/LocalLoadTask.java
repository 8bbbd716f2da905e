/*
 * Loads the installed theme list in the background for LocalFragment and posts it to the
 * fragment's handler. It handles the loading view the same way the featured task does. The list is
 * always sent as what 1, whatever its size, so this task never shows the empty view itself.
 */
package com.weldator.themestore.fragment;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.LinearLayout;

import com.weldator.themestore.theme.ThemeListLoader;

public final class LocalLoadTask extends AsyncTask {

	private boolean showLoading;
	final LocalFragment fragment;

	public LocalLoadTask(LocalFragment localfragment) {
		super();
		showLoading = true;
		fragment = localfragment;
	}
	
	// Pull-to-refresh variant: no loading view, short pause before the result is posted
	public LocalLoadTask(LocalFragment localfragment, byte fromPullRefresh) {
		super();
		showLoading = true;
		fragment = localfragment;
		showLoading = false;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return loadLocalThemes();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Boolean) result);
		if (showLoading && (fragment.loadingView != null)
				&& (fragment.loadingView.getVisibility() != 8)) {
			fragment.loadingView.setVisibility(8);
			fragment.gridView.setVisibility(0);
		}
		// Ends the pull indicator on every run, whether or not a loading view was shown.
		fragment.pullRefresh.onRefreshComplete();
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
				// The stub is inflated only once, and later runs reuse loadingView.
				fragment.loadingView = (LinearLayout) fragment.loadingStub.inflate();
			}
		}
	}

	private Boolean loadLocalThemes() {
		fragment.themes = ThemeListLoader.loadLocalThemes(fragment.context);
		if (!showLoading) {
			try {
				// Only pull-to-refresh runs wait here. An interrupt from cancel(true) is printed,
				// and the result is still posted.
				Thread.sleep(1000L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}
		Message message = new Message();
		message.what = 1;
		message.obj = fragment.themes;
		fragment.handler.sendMessage(message);
		// onPostExecute only casts this value, and the list travels in the message.
		return true;
	}

}
