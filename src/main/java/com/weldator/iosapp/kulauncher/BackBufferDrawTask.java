/*
 * Draws a SpringBoardPage's back buffer on a background thread and then clears the page's
 * asyncDraw reference on the UI thread. The page is held weakly, so a discarded page can still be
 * collected.
 */
package com.weldator.iosapp.kulauncher;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

final class BackBufferDrawTask extends AsyncTask {
	private WeakReference pageRef;

	public BackBufferDrawTask(SpringBoardPage page) {
		pageRef = new WeakReference(page);
	}

	@Override
	protected final Object doInBackground(Object... unused) {
		SpringBoardPage page = (SpringBoardPage) pageRef.get();

		if (page != null) {
			// An OutOfMemoryError while drawing is swallowed, so the task still completes and
			// asyncDraw is still cleared.
			try {
				page.drawBackBuffer();
			} catch (OutOfMemoryError e) {}	
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Object unused) {
		SpringBoardPage page = (SpringBoardPage) pageRef.get();
		
		if (page != null) {
			page.asyncDraw.set(null);	
		}
	}
}
