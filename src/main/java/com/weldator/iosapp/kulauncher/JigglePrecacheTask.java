/*
 * Loads missing icon images of a SpringBoardPage in the background, one column at a time. The page
 * is held weakly, and a page that is already gone ends the task at once. The DrawParams is
 * released when loading ends or is cancelled. Every exit path sets finished. On the UI thread,
 * onPostExecute runs the one-shot onComplete. Both onPostExecute and onCancelled clear the page's
 * asyncDrawJiggling reference.
 */
package com.weldator.iosapp.kulauncher;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

final class JigglePrecacheTask extends AsyncTask {
	private boolean ascending;
	private DrawParams callback;
	private WeakReference pageRef;

	public boolean finished = false;
	public Runnable onComplete;

	public JigglePrecacheTask(SpringBoardPage page, DrawParams params,
			boolean asc) {
		pageRef = new WeakReference(page);
		callback = params;
		ascending = asc;
	}

	@Override
	protected final Object doInBackground(Object[] unused) {
		return precacheIcons();
	}

	private Void precacheIcons() {
		SpringBoardPage page = (SpringBoardPage) pageRef.get();

		if (page == null) {
			finished = true;
			return null;
		}

		for (int col = 0; col < ScreenLayout.defaultColumns; col++) {
			// ascending sets the column order; with 4 columns, false visits columns 3, 2, 1, 0.
			int index = ascending ? col : (ScreenLayout.defaultColumns - 1 - col);

			for (int row = 0; row < ScreenLayout.defaultPageCount; row++) {
				// Row-major position: with 4 columns, row 2 and column 1 give 9; a position past
				// the end of the icon list is skipped.
				int pos = ScreenLayout.defaultColumns * row + index;

				if (pos >= page.icons.size()) {
					continue;
				}

				// Cancellation is checked before each icon, and the DrawParams is released before
				// returning early.
				if (isCancelled()) {
					finished = true;
					callback.release();
					callback = null;
					return null;
				}

				AppIcon icon = (AppIcon) page.icons.get(pos);

				// Only icons whose image is still null are loaded, so a second run over the same
				// page loads nothing new.
				if (icon != null && icon.icon == null) {
					page.icm.loadIcon(icon);	
				}
			}
		}

		callback.release();
		callback = null;
		finished = true;
		return null;
	}

	@Override
	protected final void onPostExecute(Object unused) {
		if (onComplete != null) {
			onComplete.run();
			onComplete = null;
		}

		SpringBoardPage page = (SpringBoardPage) pageRef.get();

		if (page != null) {
			page.asyncDrawJiggling.set(null);
		}
	}

	@Override
	protected final void onCancelled() {
		onComplete = null;
		finished = true;
		SpringBoardPage page = (SpringBoardPage) pageRef.get();

		if (page != null) {
			page.asyncDrawJiggling.set(null);
		}
	}
}
