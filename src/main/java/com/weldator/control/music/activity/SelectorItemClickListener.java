/*
 * Handles a tap on a player row: saves that package, makes it the selected row, redraws the list,
 * turns off further taps and launches the app. If the pick matches the player current at load and
 * no fallback was used, the selector just closes. Otherwise it broadcasts ACTION_MUSIC_STOP and
 * posts a RestartTask for 2600 ms later.
 */
package com.weldator.control.music.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.weldator.control.music.MusicController;

final class SelectorItemClickListener implements
	android.widget.AdapterView.OnItemClickListener {
    private final MusicPlayerSelector selector;
    SelectorItemClickListener(MusicPlayerSelector musicplayerselector) {
    	selector = musicplayerselector;
    }
    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
	    long l) {
    	MusicPlayerSelector.savePlayer(selector, ((PlayerInfo) selector.players.get(i)).packageName);
    	selector.selectedIndex = i;
    	selector.adapter.notifyDataSetChanged();
    	// Removing the listener ignores further taps, so only one RestartTask can be posted per
    	// screen.
    	selector.playerList.setOnItemClickListener(null);
    	MusicController.launchPackage(selector,
    			((PlayerInfo) selector.players.get(selector.selectedIndex)).packageName);
    	if (!selector.usingFallback && selector.currentIndex == selector.selectedIndex) {
    		selector.finish();
        } else {
    		selector.sendBroadcast(new Intent("com.weldator.control.ACTION_MUSIC_STOP"));
    		(new Handler()).postDelayed(new RestartTask(selector), 2600L);
        }
    }
}
