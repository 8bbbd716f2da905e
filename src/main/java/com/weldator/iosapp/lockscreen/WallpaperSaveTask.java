/*
 * Wraps a save Runnable in an AsyncTask: it shows a non-cancelable progress dialog, runs the work
 * on the background thread, then closes the progress dialog and the owning preview dialog.
 */
package com.weldator.iosapp.lockscreen;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public final class WallpaperSaveTask extends AsyncTask {
	final WallpaperPreviewDialog owner;
	private Context context;
	private Runnable work;

	public WallpaperSaveTask(WallpaperPreviewDialog owner, Context context, Runnable work) {
		super();
		this.owner  = owner;
		this.context = context;
		this.work = work;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		String sreenMessage = context.getResources().getString(
				R.string.wallpaperchooser_dialog_savewallpaper);
		final ProgressDialog p = new ProgressDialog(owner.context);
		p.setMessage(sreenMessage);
		p.setCancelable(false);
		// Stored on the owner so onPostExecute can find and close it.
		owner.progressDialog = p;
		owner.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object... paramsvarargs) {
		long start = System.currentTimeMillis();
		if (work != null) {
			work.run();
		}
		long costTime = System.currentTimeMillis() - start;
		// Keeps the progress dialog up for at least one second; for example, 300 ms of work adds a
		// 700 ms sleep, while work over 1000 ms adds none.
		if (costTime < 1000) {
			try {
				long sleepTime = 1000 - costTime;
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
		// Cleared so the owner never keeps a reference to a closed progress dialog.
		owner.progressDialog = null;
		owner.dismiss();
	}
	
	

}
