/*
 * Loads the hot theme list off the UI thread into the fragment's themes field and reports the
 * outcome as a Message to the fragment's handler. The UI-thread callbacks swap the loading view in
 * for the grid before the load, swap them back afterwards and end the pull refresh. The message is
 * sent from the background thread, so the handler may see it before or after onPostExecute runs.
 */
package com.weldator.themestore.fragment;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.weldator.themestore.theme.ThemeListLoader;

public final class LoadThemeTask extends AsyncTask {

	final ServiceFragment owner;
	private boolean showProgress = true;

	public LoadThemeTask(ServiceFragment fragment) {
		owner = fragment;
	}

	/**
	 * The byte value is ignored; any byte selects silent mode, which skips the loading view and
	 * waits one second after loading.
	 */
	public LoadThemeTask(ServiceFragment fragment,byte silent) {
		owner = fragment;
		showProgress = false;
	}

	private Boolean loadThemes() {
		owner.themes = ThemeListLoader.loadHotThemes(owner.context);
		if(!showProgress) {
			// wait one second when no progress view is shown
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message msg = new Message();
		// what is 0 when loading gave null, 1 with the list in obj when it holds themes, and -1
		// when it is empty.
		if (owner.themes == null) {
			msg.what = 0;
		} else {
			if (owner.themes.size() > 0) {
				msg.obj = owner.themes;
				msg.what = 1;
			} else {
				msg.what = -1;
			}
		}
		owner.handler.sendMessage(msg);

		return true;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if(showProgress) {
			if (owner.loadingView != null) {
				if (owner.loadingView.getVisibility() != View.VISIBLE) {
					owner.loadingView.setVisibility(View.VISIBLE);
					owner.gridView.setVisibility(View.GONE);
				}
			} else if(owner.loadingStub != null) {
				// On the first run the stub is inflated into loadingView, and the grid is left
				// visible on this path.
				owner.loadingView = (LinearLayout) owner.loadingStub.inflate();
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Boolean)result);
		if (showProgress && owner.loadingView != null && owner.loadingView.getVisibility() != View.GONE) {
			owner.loadingView.setVisibility(View.GONE);
			owner.gridView.setVisibility(View.VISIBLE);
		}
		owner.pullRefresh.onRefreshComplete();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadThemes();
	}

}
