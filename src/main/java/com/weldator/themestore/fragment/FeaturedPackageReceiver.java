/*
 * Handles package-added broadcasts for FeaturedFragment. It removes the first theme whose
 * packageName matches the installed package. It then posts the remaining list as what 1, or as
 * what -1 when nothing is left, so the handler redraws the grid or shows the service_null text.
 */
package com.weldator.themestore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.weldator.themestore.theme.ThemeInfo;

import java.util.Iterator;

final class FeaturedPackageReceiver extends BroadcastReceiver {

	final FeaturedFragment fragment;

	FeaturedPackageReceiver(FeaturedFragment featuredfragment) {
		super();
		fragment = featuredfragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Uri uri = intent.getData();
		// Ignores a broadcast that has no data URI or an empty package name. It also ignores one
		// that arrives while the list or handler is null.
		if (uri != null) {
			String packageName = uri.getSchemeSpecificPart();
			if (packageName != null && !"".equals(packageName) && fragment.themes != null
					&& fragment.handler != null) {
				if (intent.getAction().equals(
						"android.intent.action.PACKAGE_ADDED")) {

					Log.e("tag", "ACTION_PACKAGE_ADDED");

					// An installed theme is dropped from the list
					Iterator iterator = fragment.themes.iterator();
					do {
						if (!iterator.hasNext()) {
							break;
						}
						ThemeInfo themeinfo = (ThemeInfo) iterator.next();
						if (themeinfo.packageName.equals(packageName)) {
							fragment.themes.remove(themeinfo);
							// Stops right after the removal, so the iterator is not advanced over
							// the changed list, and at most one entry goes.
							break;
						}

					} while (true);
					// A message is sent even when no theme matched, so every install redraws the
					// featured grid.
					Message message = new Message();
					if (fragment.themes.size() > 0) {
						message.what = 1;
						message.obj = fragment.themes;
					} else {
						message.what = -1;
					}
					fragment.handler.sendMessage(message);

				}
			}
		}
	}

}
