/*
 * Handles a shortcut install broadcast: if shortcuts are allowed, it builds a ShortcutInfo from
 * the intent, stores a tile in the launcher database, binds it when its type marks a recommend or
 * clean-memory tile, adds it to the workspace and shows a toast with its title.
 */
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
	
	final Home home;
	
	ShortcutInstallReceiver(Home home) {
		super();
		this.home = home;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		SharedPreferences prefs = home.prefs;
		// The preference defaults to false, so every broadcast is ignored until it is set.
		if (!prefs.getBoolean("allowShortcut", false)) {
			return;
		}
		
		IconFactory iconFactory = home.iconLoader;
		ShortcutInfo shortcutInfo = ShortcutInfo.fromIntent(intent);
		// A null result from fromIntent drops the broadcast without any message.
		if (shortcutInfo != null) {
			RecommendIcon tile = home.launcherDb.createShortcut(shortcutInfo.title,
					shortcutInfo.icon, shortcutInfo.intent);
			// A recommend or clean-memory tile is bound as AppLoader binds the stored ones.
			String type = shortcutInfo.intent.getStringExtra(RecommendIcon.TYPE_KEY);
			if ("recommendAlone".equals(type)) {
				tile.bind(home, shortcutInfo.intent.getStringExtra("recommendPackageName"), home.launcherDb, RecommendIcon.RECOMMEND_TYPE);
			} else if (RecommendIcon.CLEAN_MEMORY_TYPE.equals(type)) {
				tile.bind(home, "", home.launcherDb, RecommendIcon.CLEAN_MEMORY_TYPE);
			}
			home.addAppToWorkspace(tile);
			Toast.makeText(home,
					String.format(home.getString(R.string.added), shortcutInfo.title),
					Toast.LENGTH_SHORT).show();
		}
	}
}
