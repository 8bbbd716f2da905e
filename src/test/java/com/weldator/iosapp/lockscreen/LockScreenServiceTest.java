/*
 * Checks that LockScreenService brings up LockScreenActivity on screen-off only while the enable
 * preference is true. screenOff() writes that preference, clears ConfigReader's locked state,
 * starts the service, sends ACTION_SCREEN_OFF and drains the looper. It then returns the next
 * started activity, or null if none was started. Both tests assert that the locked state follows
 * what happened.
 */
package com.weldator.iosapp.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.weldator.iosapp.lockscreen.service.LockScreenService;
import com.weldator.iosapp.lockscreen.util.ConfigReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With the lock screen enabled, a screen-off broadcast brings up the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

	private Intent screenOff(boolean enabled) {
		Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("key_kulockscreen_enable", enabled).commit();
		ConfigReader.setLocked(false);
		app.startService(new Intent(app, LockScreenService.class));
		// startService alone only records the intent under Robolectric. Building the service is
		// what runs its onCreate and onStartCommand, with flags 0 and start id 1.
		Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void screenOffStartsTheLockScreenOnceEnabled() {
		Intent started = screenOff(true);
		assertEquals("com.weldator.iosapp.lockscreen.LockScreenActivity", started.getComponent().getClassName());
		// The "flag" extra set to true is the same one LockScreenActivityTest passes to imitate a
		// start from this service.
		assertTrue(started.getBooleanExtra("flag", false));
		assertTrue(ConfigReader.isLocked());
	}

	@Test
	public void screenOffStartsNothingWhileDisabled() {
		assertNull(screenOff(false));
		assertFalse(ConfigReader.isLocked());
	}
}
