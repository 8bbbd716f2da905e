/*
 * Performs the player switch once the pick changed or a fallback was saved. It clears
 * SysMediaStateReceiver's static state and broadcasts ACTION_RESTART. It then kills the background
 * processes of the other listed players and sends a stop key to every other package in
 * packageNames. Next it starts the chosen app's services whose class names contain "playback" and
 * broadcasts AUDIO_BECOMING_NOISY. The finally block records the choice for analytics and finishes
 * the activity, even when a step above throws.
 */
package com.weldator.control.music.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.weldator.control.music.GenericMusicController;
import com.weldator.control.music.SysMediaStateReceiver;
import com.umeng.analytics.MobclickAgent;

final class RestartTask implements Runnable {
    private final MusicPlayerSelector selector;
    RestartTask(MusicPlayerSelector musicplayerselector) {
        selector = musicplayerselector;
    }
    public final void run() {
        try {
	    // Same condition under which SelectorItemClickListener posts this task.
	    if (selector.usingFallback || selector.currentIndex != selector.selectedIndex) {
                SysMediaStateReceiver.playerPackage = "";
                SysMediaStateReceiver.trackTitle = "";
                SysMediaStateReceiver.stopped = false;
                Intent restartIntent = new Intent("com.weldator.control.ACTION_RESTART");
                selector.sendBroadcast(restartIntent);
                ActivityManager activityManager = (ActivityManager) selector.getSystemService(Context.ACTIVITY_SERVICE);
                String packageName = ((PlayerInfo) selector.players.get(selector.selectedIndex)).packageName;
                for (int i = 0; i < selector.players.size(); i++) {
		    String otherPackage =  ((PlayerInfo) selector.players.get(i)).packageName;
		    if (!packageName.equals(otherPackage)) {
                        activityManager.killBackgroundProcesses(otherPackage);
                    }
                }
                // Walks packageNames, not players, so packages left out of the list because their
                // receiver is disabled also get the stop key.
                for (int i = 0; i < selector.packageNames.size(); i++) {
		    String otherPackage = (String) selector.packageNames.get(i);
		    if (!packageName.equals(otherPackage)) {
			// 86 is KeyEvent.KEYCODE_MEDIA_STOP
			GenericMusicController.sendMediaKey(selector, 86, otherPackage);
                    }
                }
                // getPackageInfo throws if the chosen package is not installed; the catch below
                // swallows it and the finally still closes the selector.
                PackageManager packageManager = selector.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
                        PackageManager.GET_SERVICES);
                ServiceInfo serviceInfos[] = packageInfo.services;
                if (serviceInfos != null) {
		    ServiceInfo serviceInfo;
                    for (int i = 0; i < serviceInfos.length; i++) {
	                serviceInfo = serviceInfos[i];
                        // Matching is case-insensitive, so a name like MusicPlaybackService
                        // qualifies, and every matching service is started.
                        if (serviceInfo.name.toLowerCase().contains("playback")) {
                            Intent startIntent = new Intent();
                            startIntent.setClassName(packageName, serviceInfo.name);
                            selector.startService(startIntent);
                        }
                    }
                }
                selector.sendBroadcast(new Intent("android.media.AUDIO_BECOMING_NOISY"));
            }
	} catch (Exception exception) {
        
        } finally {
            // Guards the list lookup so the analytics call cannot throw inside finally and keep
            // finish from running.
            if (selector.selectedIndex < selector.players.size()) {
	        MobclickAgent.onEvent(selector, "cp_select_player", 
			((PlayerInfo) selector.players.get(selector.selectedIndex)).label);
            }
	    selector.finish();
        }
    }
}
