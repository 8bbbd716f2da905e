/*
 * Keeps LocalFragment's list in step with package installs and removals. An install reloads the
 * whole installed list and passes it straight to the adapter. A removal deletes the first theme
 * with the removed package name and posts what remains through the handler.
 */
package com.weldator.themestore.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import com.weldator.themestore.theme.ThemeInfo;
import com.weldator.themestore.theme.ThemeListLoader;

import java.util.Iterator;
import java.util.List;

final class LocalPackageReceiver extends BroadcastReceiver {

	final LocalFragment fragment;

	LocalPackageReceiver(LocalFragment localfragment) {
		super();
		fragment = localfragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Uri uri = intent.getData();
		// The package name is only used by the removal path, where it is compared with each
		// ThemeInfo.packageName.
		String packageName = uri.getSchemeSpecificPart();
		if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
			Log.e("tag", "LocalThemeFragment  ACTION_PACKAGE_ADDED");
			// The reload runs on the receiver's thread and goes to the adapter.
			// fragment.themes takes the reloaded list.
			List list = ThemeListLoader.loadLocalThemes(context);
			fragment.themes = list;
			fragment.adapter.updateThemes(list);
		}
		// An install returns here, and only a removal goes on to trim the list.
		if (!intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
			return;
		}
		Log.e("tag", "LocalThemeFragment   ACTION_PACKAGE_REMOVED");
		Iterator iterator = fragment.themes.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			ThemeInfo info = (ThemeInfo) iterator.next();
			if (info.packageName.equals(packageName)) {
				fragment.themes.remove(info);
				// Breaking right after the removal keeps the iterator off the changed list, and at
				// most one entry is removed.
				break;
			}
		} while (true);
		// A list emptied by the removal is sent as what 0, which shows the empty view.
		Message message = new Message();
		if (fragment.themes.size() > 0) {
			message.what = 1;
			message.obj = fragment.themes;
		} else {
			message.what = 0;
		}
		fragment.handler.sendMessage(message);
	}

}
