/*
 * Robolectric tests of the ios7 wallpaper service and its engine. start() brings both up as the
 * system would, with an accelerometer and a home-screen engine wrapper. run() advances the main
 * looper's clock so the engine's frames and animations run. The tests then read the scene, layers
 * and particles straight from service fields.
 */
package com.weldator.app.ios7wallpaper;

import static org.junit.Assert.*;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	private LiveWallpaperService service;
	private WallpaperEngine engine;

	/**
	 * The engine reads backgroundName, backgroundColor and the showBunga flags from this file.
	 */
	private SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE);
	}

	/** Starts the service and its engine as the system does: create, surface, size, visible. */
	private void start() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Without a registered accelerometer, getDefaultSensor in the tilt test would find none.
		Shadows.shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		service = Robolectric.setupService(LiveWallpaperService.class);
		// This is the engine the system would get; its wrapper is set below, before onCreate.
		engine = (WallpaperEngine) service.onCreateEngine();
		// the system's engine wrapper, as a home screen (not a preview) has it
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe,
				Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
		ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBX_8888, 480, 800);
		engine.onVisibilityChanged(true);
	}

	private void run(long millis) {
		// Moves the paused main looper's clock forward, running every message that is due by then.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * First active particle in list order, or null when none is active.
	 */
	private static Particle firstActive(ParticleSystem layer) {
		for (Particle p : layer.particles) {
			if (p.active) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void buildsTheSceneFromTheStoredBackgroundAndColour() throws Exception {
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "livewallpaper_name");
		FileOutputStream out = new FileOutputStream(picture);
		// A 30x20 picture stored where the activity tests save one.
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 50, out);
		out.close();
		// Colour index 3 selects palette1[3], which is checked below on the scene and the
		// background.
		settings().edit().putString("backgroundName", picture.getPath()).putString("backgroundColor", "3").commit();

		start();

		assertTrue(service.engineReady);
		assertEquals(30, service.texture.a());
		assertEquals(20, service.texture.b());
		assertSame(service.bV.scene, service.scene);
		assertEquals(java.util.Arrays.asList(service.glitterSprite, service.backgroundSprite, service.bunga3Sprite,
				service.bunga2Sprite, service.bunga1Sprite, service.particleSystem), service.scene.mChildren);
		assertSame(ColorPalette.palette1[3], service.scene.d.color);
		assertSame(ColorPalette.palette1[3], service.backgroundSprite.mColor);
		// Colour 3 gives the background 0.4 alpha; settingChangesApplyAtOnce expects 0.2 for
		// colour 9.
		assertEquals(0.4f, service.backgroundSprite.mAlpha, 0f);
		assertEquals(50, service.bunga1Sprite.mChildren.size());
		// the bokeh texture's size is the particle's size
		assertEquals(64f, service.bunga1Sprite.particles[0].size, 0f);
	}

	@Test
	public void framesSpawnParticlesThatFadeInAndMove() throws Exception {
		start();
		assertNull(firstActive(service.bunga3Sprite));

		// 1.2 s of frames is enough for bunga3 to spawn at least one particle.
		run(1200);
		Particle p = firstActive(service.bunga3Sprite);
		assertNotNull(p);
		float x = p.j(), y = p.k(), alpha = p.alpha;
		run(500);

		// Half a second later the particle is more opaque and has moved.
		assertTrue(p.alpha > alpha);
		assertTrue(p.j() != x || p.k() != y);
	}

	@Test
	public void aTapBurstsTheParticleItHitsAndTouchMovesTheGlitter() throws Exception {
		start();
		settings().edit().putBoolean("showBunga1", false).putBoolean("showBunga2", false).commit();
		run(1200);
		Particle p = firstActive(service.bunga3Sprite);
		float alpha = p.alpha;
		// Particle centre in scene units: layer offset plus particle position plus half its size.
		float centreX = service.bunga3Sprite.j() + p.j() + p.size / 2, centreY = service.bunga3Sprite.k() + p.k() + p.size / 2;

		// Taps arrive in screen pixels, so the centre is divided by the scale factors.
		engine.onCommand(WallpaperManager.COMMAND_TAP, (int) (centreX / service.scaleX), (int) (centreY / service.scaleY), 0, null, false);
		assertTrue(p.tapped);
		run(100);
		// A tapped particle grows past its base scale and fades.
		assertTrue(p.mScaleX > p.baseScale);
		assertTrue(p.alpha < alpha);

		long now = SystemClock.uptimeMillis();
		// Touch down moves the glitter centre to the touch point in scene units.
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
		assertTrue(service.particleSystem.j);
		assertEquals(100 * service.scaleX, service.textureManager.centerX, 0.01f);
		assertEquals(200 * service.scaleY, service.textureManager.centerY, 0.01f);
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 200, 0));
		assertFalse(service.particleSystem.j);
	}

	@Test
	public void homeScreenOffsetsAndTiltMoveTheLayers() throws Exception {
		start();
		// At xOffset 0.25, bunga1 sits at 160, bunga2 at 100, bunga3 at 50 and the glitter at -40
		// + 160/6, about -13.3.
		engine.onOffsetsChanged(0f, 0f, 0.25f, 0f, 0, 0);
		run(500);
		assertEquals(160f, service.bunga1Sprite.j(), 0.01f);
		assertEquals(100f, service.bunga2Sprite.j(), 0.01f);
		assertEquals(50f, service.bunga3Sprite.j(), 0.01f);
		assertEquals(-40f + 160f / 6, service.glitterSprite.j(), 0.01f);

		SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// An x reading of 4.5 with 9 on z shifts the layers a further 60, 45 and 32.5.
		SensorEvent tilt = SensorEventBuilder.newBuilder(accelerometer, new float[] { 4.5f, 0f, 9f }).build();
		Shadows.shadowOf(sensors).sendSensorEventToListeners(tilt);
		run(500);
		assertEquals(160f + 60f, service.bunga1Sprite.j(), 0.01f);
		assertEquals(100f + 45f, service.bunga2Sprite.j(), 0.01f);
		assertEquals(50f + 32.5f, service.bunga3Sprite.j(), 0.01f);
	}

	@Test
	public void settingChangesApplyAtOnce() throws Exception {
		start();
		run(2500);
		assertNotNull(firstActive(service.bunga2Sprite));

		// No run() follows the commit, so the engine applies these changes while the commit
		// notifies its listeners.
		settings().edit().putBoolean("showBunga2", false).putString("backgroundColor", "9").commit();

		// Turning a layer off stops it and clears its active particles at once.
		assertFalse(service.bunga2Sprite.running);
		assertNull(firstActive(service.bunga2Sprite));
		assertSame(ColorPalette.palette1[9], service.scene.d.color);
		assertEquals(0.2f, service.backgroundSprite.mAlpha, 0f);
	}
}
