/*
 * Runs a Runnable off the UI thread while a non-cancelable progress dialog covers a
 * WallpaperDialog, then closes both. onPreExecute creates the progress dialog and stores it on the
 * WallpaperDialog, so onPostExecute can reach it there. doInBackground runs the task and pads the
 * run time. onPostExecute dismisses the progress dialog, clears the field and dismisses the
 * WallpaperDialog, which recycles its bitmap. The Runnable has finished by that point.
 */
package com.weldator.iosapp.kulauncher;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public final class ProgressTask extends AsyncTask {
	
	private Context context;
	private Runnable task;
	final WallpaperDialog dialog;

	public ProgressTask(WallpaperDialog wallpaperDialog, Context context, Runnable runnable) {
		
		dialog = wallpaperDialog;
		this.context = context;
		task = runnable;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		ProgressDialog progressDialog = new ProgressDialog(dialog.context);
		progressDialog.setMessage(context.getResources().getString(R.string.wallpaper_loading));
		progressDialog.setCancelable(false);
		dialog.progressDialog = progressDialog;
		dialog.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... unused) {
		long startTime = System.currentTimeMillis();
		
		// A null task simply leaves the dialog up for the padded second.
		if (task != null) {
            task.run();
        }

		// Keep the progress dialog visible for at least one second
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime < 1000L) {
			try {
				// A task that took 300 ms sleeps another 700 ms; an interrupt only logs and ends
				// the wait early.
				Thread.sleep(1000L - elapsedTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}

	@Override
	protected final void onPostExecute(Object unused) {
		super.onPostExecute(unused);
		
		if (dialog.progressDialog != null) {
			dialog.progressDialog.dismiss();
		}
		
		dialog.progressDialog = null;
		dialog.dismiss();
	}
}
