/*
 * Loads the chooser's app list in the background. onPreExecute hides the loading view and shows a
 * dialog; doInBackground loads the list and posts AdapterSetupRunnable to build the list view;
 * onPostExecute dismisses the dialog and shows the loading view again.
 */
package com.weldator.iosapp.lockscreen;

import android.os.AsyncTask;
import android.view.View;

public final class AppLoadTask extends
		AsyncTask<Object, Object, Boolean> {

	final AllAppNotificationChooseList	chooser;

	public AppLoadTask(final AllAppNotificationChooseList chooser) {
		this.chooser = chooser;
	}

	@Override
	protected final Boolean doInBackground(final Object... params) {
		chooser.loadAppList();
		// Posted to the UI thread because views can't be touched from this worker thread.
		chooser.runOnUiThread(new AdapterSetupRunnable(this));
		return true;
	}

	@Override
	protected final void onPostExecute(final Boolean result) {
		super.onPostExecute(result);
		chooser.progressDialog.dismiss();
		if (chooser.loadingView != null) {
			chooser.loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (chooser.loadingView != null) {
			chooser.loadingView.setVisibility(View.GONE);
		}
		chooser.showLoadingDialog();
	}

}
