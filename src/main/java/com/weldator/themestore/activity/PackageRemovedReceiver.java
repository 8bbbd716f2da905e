/*
 * Closes the LocalPreviewActivity it was built with when a package-removal broadcast names the
 * previewed theme's package. It also closes the activity when either package name is null or
 * empty.
 */
package com.weldator.themestore.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PackageRemovedReceiver extends BroadcastReceiver {

	final LocalPreviewActivity activity;

	PackageRemovedReceiver(LocalPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// For a data URI package:com.a.b this yields com.a.b.
		String removedPackage = intent.getData().getSchemeSpecificPart();
		String themePackage = this.activity.theme.packageName;
		if ((removedPackage == null) || (removedPackage.equals(""))
				|| (themePackage == null) || (themePackage.equals(""))
				|| (themePackage.equals(removedPackage))) {
			this.activity.finish();
		}
	}
}
