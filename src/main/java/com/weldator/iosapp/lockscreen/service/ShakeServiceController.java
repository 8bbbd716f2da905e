/*
 * Process-wide singleton that locks the screen on a shake. start creates it and registers it for
 * accelerometer readings at UI rate; stop unregisters it and drops it. Each reading subtracts
 * gravity from the acceleration magnitude and calls lockNow only when LockScreenReceiver is an
 * active device admin. Both static methods are synchronized, so concurrent start and stop calls
 * cannot register twice or leave a listener behind.
 */
package com.weldator.iosapp.lockscreen.service;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.weldator.iosapp.lockscreen.recevier.LockScreenReceiver;

/**
 * Shake to lock: while started, a strong shake of the phone locks the screen through the device
 * admin.
 */
public final class ShakeServiceController implements SensorEventListener {

	/** Acceleration beyond gravity, in m/s^2, that counts as a shake. */
	static final float SHAKE_THRESHOLD = 14f;

	/**
	 * Non-null exactly while a listener is registered. A second start is a no-op until stop is
	 * called.
	 */
	private static ShakeServiceController instance;

	private final Context context;
	private final SensorManager sensorManager;

	private ShakeServiceController(Context context) {
		// Keeps the application context, so the singleton never holds on to an activity.
		this.context = context.getApplicationContext();
		sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
	}

	public static synchronized void start(Context context) {
		if (instance == null) {
			instance = new ShakeServiceController(context);
			Sensor sensor = instance.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			instance.sensorManager.registerListener(instance, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.sensorManager.unregisterListener(instance);
			instance = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Example: the reading (20, 5, 5) has magnitude sqrt(450) ≈ 21.2, minus 9.81 gives about
		// 11.4, which is below 14 and does nothing. The reading (24, 0, 0) gives about 14.2 and
		// locks. A phone lying still gives about 0.
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (force > SHAKE_THRESHOLD) {
			DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
			// lockNow throws a SecurityException unless the app is an active admin, so the check
			// comes first.
			if (dpm.isAdminActive(new ComponentName(context, LockScreenReceiver.class))) {
				dpm.lockNow();
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
