/*
 * Registers fake ACTION_MEDIA_BUTTON receivers with the package manager and exercises
 * MusicPlayerSelector. With no stored choice, resolvePlayer picks the first registered player; the
 * selector lists every receiver, and a tap stores the chosen package in "music_selector". The
 * broadcasts sent afterwards must include the stop and restart actions plus a media STOP key aimed
 * at the previous player, and the selector must finish.
 */
package com.weldator.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.weldator.control.music.activity.MusicPlayerSelector;
import com.weldator.pro.kulauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Choosing another music player stores it and restarts control on the new one. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerSelectorTest {

	/**
	 * Each call appends one more resolve result for ACTION_MEDIA_BUTTON, in call order. The label
	 * is set on the ResolveInfo and on its ApplicationInfo, so either source gives the same name.
	 * The receiver class name is the package plus ".MediaButtonReceiver".
	 */
	public static void addPlayer(String packageName, String label) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".MediaButtonReceiver";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		info.activityInfo.applicationInfo.nonLocalizedLabel = label;
		info.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), info);
	}

	private static String stored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("music_selector", Context.MODE_PRIVATE)
				.getString("music_player", "");
	}

	@Test
	public void pickingAnotherPlayerStoresItAndStopsTheOthers() {
		Application app = RuntimeEnvironment.getApplication();
		addPlayer("com.example.tunes", "Tunes");
		addPlayer("com.example.radio", "Radio");
		// Nothing is stored yet, and tunes wins because it was registered first.
		assertEquals("com.example.tunes", MusicPlayerSelector.resolvePlayer(app));

		MusicPlayerSelector selector = Robolectric.buildActivity(MusicPlayerSelector.class).setup().get();
		ListView list = (ListView) selector.findViewById(R.id.playerList);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is the second registered player, radio; row 0 would be tunes.
		list.performItemClick(null, 1, 1);
		assertEquals("com.example.radio", stored());
		// Runs main-looper work due within the next 3 seconds so any posted or delayed broadcasts
		// are sent before they are inspected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		boolean stopSent = false, restartSent = false, tunesStopped = false;
		// Each flag is OR-ed across all broadcasts, so their order does not matter. A media-button
		// intent counts only when it targets the tunes package and carries KEYCODE_MEDIA_STOP.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			stopSent |= "com.weldator.control.ACTION_MUSIC_STOP".equals(intent.getAction());
			restartSent |= "com.weldator.control.ACTION_RESTART".equals(intent.getAction());
			if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && "com.example.tunes".equals(intent.getPackage())) {
				KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				tunesStopped |= key.getKeyCode() == KeyEvent.KEYCODE_MEDIA_STOP;
			}
		}
		assertTrue(stopSent);
		assertTrue(restartSent);
		assertTrue(tunesStopped);
		assertTrue(selector.isFinishing());
	}
}
