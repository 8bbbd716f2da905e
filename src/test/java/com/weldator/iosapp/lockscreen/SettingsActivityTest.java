/*
 * Drives SettingsActivity's toggles and the device-admin features tied to them. Opening the screen
 * starts LockScreenService. The switches write preferences such as "key_kulockscreen_enable" and
 * "key_music_enable", which LockScreenActivity reads later, and the passcode switch launches
 * PasswordSetting for a result. One-touch lock and shake-to-lock need device admin. grantAdmin()
 * marks LockScreenReceiver active in the shadow DevicePolicyManager and then calls its onEnabled
 * directly, because no system admin dialog runs in tests. Locking is observed through
 * KeyguardManager's reported state.
 */
package com.weldator.iosapp.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.weldator.iosapp.lockscreen.recevier.LockScreenReceiver;
import com.weldator.iosapp.lockscreen.service.LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The lock screen settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * LockScreenReceiver is the admin component. The add-admin request must name it, and the
	 * shadow activates it.
	 */
	private final ComponentName admin = new ComponentName(RuntimeEnvironment.getApplication(), LockScreenReceiver.class);

	private SettingsActivity open() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private void grantAdmin() {
		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		shadowOf(dpm).setActiveAdmin(admin);
		// Activating the admin in the shadow does not deliver onEnabled, so it is called by hand
		// and its posted work is drained.
		new LockScreenReceiver().onEnabled(app, new Intent(android.app.admin.DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private boolean keyguardLocked() {
		return ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked();
	}

	@Test
	public void enableAndPasscodeToggles() {
		SettingsActivity settings = open();
		// Opening the settings screen starts the lock screen service.
		assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		settings.findViewById(R.id.switch_enable_lock_screen).performClick();
		// The enable preference defaults to off, so one click turns it on.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_kulockscreen_enable", false));
		settings.findViewById(R.id.switch_play_music).performClick();
		// The music preference defaults to on, so one click turns it off.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_music_enable", true));
		shadowOf((android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class,
				new Intent(app, LockScreenActivity.class).putExtra("flag", true)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Music is active, yet the controller stays hidden because the preference was just turned
		// off.
		assertEquals(android.view.View.GONE, lock.overlay.findViewById(R.id.music_controller_view).getVisibility());
		settings.findViewById(R.id.switch_password_locker).performClick();
		Intent passcode = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(PasswordSetting.class.getName(), passcode.getComponent().getClassName());
		// With no passcode stored, the passcode switch asks PasswordSetting to set a new one.
		assertEquals(PasswordSetting.statusSetNew, passcode.getStringExtra(PasswordSetting.statusExtraKey));
	}

	@Test
	public void oneTouchButtonNeedsDeviceAdminAndLocksOnTap() {
		SettingsActivity settings = open();
		settings.findViewById(R.id.switch_oneclick_screen).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm dialog keeps OK disabled until its checkbox is ticked.
		assertFalse(confirm.findViewById(R.id.confirm_ok_button).isEnabled());
		((CheckBox) confirm.findViewById(R.id.confirm_checkbox)).setChecked(true);
		confirm.findViewById(R.id.confirm_ok_button).performClick();
		Intent request = shadowOf(settings).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		// The add-admin request carries the receiver component and a "type" extra of "onetouch".
		assertEquals("onetouch", request.getStringExtra("type"));

		grantAdmin();
		// Once admin is granted, the switch shows as checked.
		assertTrue(((android.widget.ToggleButton) settings.findViewById(R.id.switch_oneclick_screen)).isChecked());
		android.view.View button = com.weldator.iosapp.kulauncher.Application.getLockScreen();
		// The one-touch button is held by the launcher Application's static getLockScreen and has
		// a parent, meaning it has been attached.
		assertNotNull(button.getParent());
		button.performClick();
		assertTrue(keyguardLocked());
	}

	@Test
	public void shakeLocksOnceAdminIsGranted() {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer must be added before the screen opens, or getDefaultSensor finds none
		// and no listener is registered.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		grantAdmin();
		SettingsActivity settings = open();
		settings.findViewById(R.id.switch_shake_screen).performClick();
		// A reading near plain gravity, (1, 9.8, 1), must not lock.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 1f, 9.8f, 1f }).build());
		assertFalse(keyguardLocked());
		// A stronger jolt, (25, 9.8, 5), locks immediately.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 25f, 9.8f, 5f }).build());
		assertTrue(keyguardLocked());
	}

	@Test
	public void removingAdminClearsOneTouch() {
		grantAdmin();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_kulockscreen_oneclick_enable", true).commit();
		SettingsActivity settings = open();
		// The remove-administrator row is shown only while admin is active.
		assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.layout_remove_administrator).getVisibility());
		settings.findViewById(R.id.layout_remove_administrator).performClick();
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's positive button removes the admin. The row's visibility is updated after
		// the looper drains.
		dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(android.view.View.GONE, settings.findViewById(R.id.layout_remove_administrator).getVisibility());
		assertFalse(SettingsActivity.isAdminActive2(app));
	}
}
