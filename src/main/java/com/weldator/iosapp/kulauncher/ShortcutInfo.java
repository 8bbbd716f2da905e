/*
 * Builds a title, launch intent and icon bitmap from the standard shortcut extras of an intent,
 * returning null whenever the icon or target intent can't be obtained. A bitmap icon extra takes
 * precedence over an icon resource extra.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Parcelable;

import com.weldator.iosapp.common.util.BitmapUtils;

public final class ShortcutInfo {

	public String title;
	public Intent intent;
	public Bitmap icon;

	public static ShortcutInfo fromIntent(Intent data) {
		ShortcutInfo info = null;
		Bitmap iconBitmap = null;
		if (data.hasExtra(Intent.EXTRA_SHORTCUT_ICON)) {
			Parcelable p = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
			// A non-Bitmap value ends with null; there is no fallback to the resource extra.
			if (!(p instanceof Bitmap)) {
				return info;
			}
			iconBitmap = (Bitmap) p;
		} else if (data.hasExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)) {
			Parcelable p = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
			if (!(p instanceof Intent.ShortcutIconResource)) {
				return info;
			}
			final Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) p;
			try {
				final Resources resources = Application.instance
						.getPackageManager()
						.getResourcesForApplication(
								iconResource.packageName);
				if (resources == null) {
					return info;
				}
				// With null type and package, resourceName must be the full package:type/name
				// form; 0 means not found.
				final int id = resources.getIdentifier(iconResource.resourceName, null, null);
				if (id == 0) {
					return info;
				}
				iconBitmap = BitmapUtils.drawableToBitmap(resources.getDrawable(id));
			} catch (PackageManager.NameNotFoundException e) {
				return info;
			}
		} else {
			return info;
		}
		Intent shortcutIntent = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		if (shortcutIntent == null) {
			return info;
		}
		// Existing flags are kept; the added two start the target in a new task and reset that
		// task if needed.
		shortcutIntent.setFlags(shortcutIntent.getFlags()
				| Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// A missing name leaves title null, but the result is still returned.
		String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);


		info = new ShortcutInfo();
		info.icon = iconBitmap;
		info.intent = shortcutIntent;
		info.title = name;
		return info;
	}

}
