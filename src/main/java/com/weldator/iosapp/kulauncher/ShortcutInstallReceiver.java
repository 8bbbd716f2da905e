package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * Install broadcast receiver (for homescreen shortcuts)
 */
final class ShortcutInstallReceiver extends BroadcastReceiver {
	
	/**
	 * Holds the Home whose preferences, database and workspace each shortcut install updates.
	 */
	final Home home;
	
	ShortcutInstallReceiver(Home home) {
		super();
		this.home = home;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = home.prefs;
		// Shortcut installs are ignored unless "allowShortcut" is set; a missing preference counts
		// as off.
		if (!prefs.getBoolean("allowShortcut", false)) {
			return;
		}
		
		IconFactory iconFactory = home.iconLoader;
		ShortcutInfo shortcutInfo = ShortcutInfo.fromIntent(intent);
		// An intent that fromIntent cannot turn into a shortcut is dropped with no toast.
		if (shortcutInfo != null) {
			home.addAppToWorkspace(home.launcherDb.createShortcut(shortcutInfo.title,
					shortcutInfo.icon, shortcutInfo.intent));
			Toast.makeText(home,
					String.format(home.getString(R.string.added), shortcutInfo.title),
					Toast.LENGTH_SHORT).show();
		}
	}
}
