// Plain stand-in for the Umeng update SDK's UmengUpdateAgent (an update service, not rebuilt): it
// keeps the listener and ignores the other settings; a check answers "no update" (status 1) to the
// listener set at the time of the check, later on the main thread, as a service with nothing to
// offer would.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UmengUpdateAgent {

	/** Status a check reports when there is no newer version. */
	private static final int STATUS_NO_UPDATE = 1;

	private static UmengUpdateListener updateListener;

	private UmengUpdateAgent() {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateUIStyle(int style) {
	}

	public static void setDownloadListener(Object listener) {
	}

	public static void setDialogListener(Object listener) {
	}

	/**
	 * The context is ignored and nothing is fetched, where Umeng's agent asks its update server.
	 */
	public static void update(Context context) {
		check();
	}

	public static void forceUpdate(Context context) {
		check();
	}

	/** Never reached here: a check never finds an update, so there is nothing to show. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}

	private static void check() {
		final UmengUpdateListener listener = updateListener;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				UpdateResponse response = new UpdateResponse();
				response.hasUpdate = false;
				listener.onUpdateReturned(STATUS_NO_UPDATE, response);
			}
		});
	}
}
