/*
 * Opens the system live wallpaper preview for this package's LiveWallpaperService and then
 * finishes itself at once. If no activity handles that request, it falls back to the generic live
 * wallpaper chooser, and if that is missing too it simply finishes.
 */
package com.weldator.app.ios7wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

public class IconStart extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			final ComponentName previewWP = new ComponentName(getPackageName(),
					"com.weldator.app.ios7wallpaper.LiveWallpaperService");

			final Intent intent = new Intent(
					"android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra(
					"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
					previewWP);

			// Placing the service's ComponentName in the extra makes the system preview this
			// wallpaper directly instead of listing all live wallpapers.
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException e) {
			// Fall back to the generic live wallpaper chooser
			try {
				final Intent intent = new Intent(
						"android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				startActivityForResult(intent, 0);
			} catch (ActivityNotFoundException e2) {
			}
		}
		// finish runs after whichever start attempt was made, so this activity never stays on
		// screen.
		finish();
	};
}
