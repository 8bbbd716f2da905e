/*
 * Static API in which each download is keyed by package name: downloadApp starts a thread,
 * pauseDownloadApp clears its running flag, queryDownloadApp reports its state and
 * deleteDownloadApp drops it along with its file. Every map access happens under the downloads
 * lock, and the writer takes the same lock for each chunk, so a pause or delete stops any further
 * writes. Finished downloads remove themselves from the map; paused ones stay in it, so a query
 * reports 1 and a later downloadApp resumes from the file's current length.
 */
package com.weldator.recommend;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads recommended apps' APKs from the address in the tile's data, one thread per package,
 * and reports through broadcasts: "com.weldator.iosapp.recommend_download_progress" (extras
 * packagename, percentage), "com.weldator.ioslauncher.STATUS_QUERY_RETURN" (downloadingstatus 0
 * downloading / 1 paused / 2 none, percentage) and "com.weldator.ioslauncher.STATUS_PAUSED_RETURN".
 * A paused download resumes where it stopped.
 */
public final class RecommendManager {

	public static final String ACTION_PROGRESS = "com.weldator.iosapp.recommend_download_progress";
	public static final String ACTION_QUERY_RETURN = "com.weldator.ioslauncher.STATUS_QUERY_RETURN";
	public static final String ACTION_PAUSED_RETURN = "com.weldator.ioslauncher.STATUS_PAUSED_RETURN";

	/**
	 * Holds running, paused and failed downloads. A failed one has running false, so it reads as
	 * paused.
	 */
	private static final Map<String, Download> downloads = new HashMap<String, Download>();

	public static String getDownloadPath(Context context, String packageName) {
		// getExternalFilesDir can return null when external storage is unavailable; the internal
		// files directory is then used.
		File dir = context.getExternalFilesDir("recommend");
		if (dir == null)
			dir = new File(context.getFilesDir(), "recommend");
		return new File(dir, packageName + ".apk").getPath();
	}

	public static void downloadApp(Context context, App app) {
		synchronized (downloads) {
			Download d = downloads.get(app.packageName);
			// A running download makes the call a no-op. A paused or failed one is replaced by a
			// new thread, which resumes from the bytes already on disk.
			if (d != null && d.running)
				return;
			d = new Download(context.getApplicationContext(), app);
			downloads.put(app.packageName, d);
			d.start();
		}
	}

	/**
	 * Only the flag is cleared; the thread sees it before its next chunk. The paused broadcast is
	 * sent even when no download exists.
	 */
	public static void pauseDownloadApp(Context context, App app) {
		synchronized (downloads) {
			Download d = downloads.get(app.packageName);
			if (d != null)
				d.running = false;
		}
		Intent intent = new Intent(ACTION_PAUSED_RETURN);
		intent.putExtra("packagename", app.packageName);
		context.sendBroadcast(intent);
	}

	public static void queryDownloadApp(Context context, App app) {
		int status = 2;
		int percent = 0;
		synchronized (downloads) {
			Download d = downloads.get(app.packageName);
			if (d != null) {
				// Example: a download paused at 42% reports status 1 with percentage 42. An
				// unknown package reports status 2 with percentage 0.
				status = d.running ? 0 : 1;
				percent = d.percent;
			}
		}
		Intent intent = new Intent(ACTION_QUERY_RETURN);
		intent.putExtra("packagename", app.packageName);
		intent.putExtra("downloadingstatus", status);
		intent.putExtra("percentage", percent);
		context.sendBroadcast(intent);
	}

	public static void deleteDownloadApp(Context context, App app) {
		synchronized (downloads) {
			// Removed and stopped under the lock. The file is deleted after the lock is released.
			Download d = downloads.remove(app.packageName);
			if (d != null)
				d.running = false;
		}
		new File(getDownloadPath(context, app.packageName)).delete();
	}

	public static void trackUserAction(String action, String value) {
		Log.i("recommend", action + " " + value);
	}

	private static final class Download extends Thread {
		final Context context;
		final App app;
		/**
		 * volatile, so flag and percentage changes made on the caller's thread are seen by the
		 * download thread, and the reverse, without locking.
		 */
		volatile boolean running = true;
		volatile int percent;

		Download(Context context, App app) {
			this.context = context;
			this.app = app;
		}

		@Override
		public void run() {
			File file = new File(getDownloadPath(context, app.packageName));
			file.getParentFile().mkdirs();
			HttpURLConnection conn = null;
			try {
				// Bytes left by an earlier run turn this into a Range request for the remainder.
				long have = file.exists() ? file.length() : 0;
				conn = (HttpURLConnection) new URL(app.downloadURL).openConnection();
				if (have > 0)
					conn.setRequestProperty("Range", "bytes=" + have + "-");
				int code = conn.getResponseCode();
				// Only a 206 response means the server honoured the range. Any other code resends
				// the whole file, which is then overwritten from zero.
				boolean append = code == HttpURLConnection.HTTP_PARTIAL;
				if (!append)
					have = 0;
				// Example: 3,000,000 bytes on disk plus 7,000,000 bytes remaining give a total of
				// 10,000,000, so progress starts at 30%.
				long total = have + conn.getContentLength();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(file, append);
				byte[] buf = new byte[8192];
				int n;
				long done = have;
				try {
					// running is checked before each read and again under the lock before each
					// write. Once a pause or delete has taken the lock and cleared the flag, no
					// further chunk is written.
					while (running && (n = in.read(buf)) > 0) {
						synchronized (downloads) {
							if (!running)
								break;
							out.write(buf, 0, n);
						}
						done += n;
						// Example: 5,500,000 bytes done of 10,000,000 gives 55. A broadcast goes
						// out only when this whole percentage changes and stays below 100, so 100
						// is sent once, after the loop.
						int p = total > 0 ? (int) (done * 100 / total) : 0;
						if (p != percent && p < 100) {
							percent = p;
							progress(p);
						}
					}
				} finally {
					// The streams are closed even when a read or write throws; the exception then
					// reaches the outer catch.
					out.close();
					in.close();
				}
				// running still true means the loop ended at end of stream rather than through a
				// pause or delete, so the download is complete.
				if (running) {
					percent = 100;
					progress(100);
					synchronized (downloads) {
						downloads.remove(app.packageName);
					}
				}
			} catch (Exception e) {
				// A failure clears the running flag, so queries report the download as paused, and
				// the next downloadApp starts a new thread from the file's current length.
				running = false;
				Log.w("recommend", "download failed: " + app.downloadURL, e);
			} finally {
				// The connection is released on every path, including failure.
				if (conn != null)
					conn.disconnect();
			}
		}

		private void progress(int p) {
			Intent intent = new Intent(ACTION_PROGRESS);
			intent.putExtra("packagename", app.packageName);
			intent.putExtra("percentage", p);
			context.sendBroadcast(intent);
		}
	}
}
