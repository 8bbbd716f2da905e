/*
 * Drives Home under Robolectric with native graphics to check its visual effects: the Fade and
 * Cylinder page transitions, the swing and Y-rotate icon toggles, accelerometer tilt, the gravity
 * ball a page turn kicks, and the GL scene host's lifetime. setUp registers thirty launchable
 * activities so the first run has apps to lay out. Each test then calls startHome, which builds
 * Home with an accelerometer and steps the main looper and the clock until loading and scrolling
 * settle. Several checks read private members by name through reflection, so renaming mMatrix,
 * mEffector, rotationOffset, angleStep or needSingleTransferForEach breaks these tests.
 */
package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.weldator.iosapp.kulauncher.effect.CylinderTransformer;
import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;

import java.lang.reflect.Proxy;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

/** The launcher's effects, from Home as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
	private android.app.Application app;
	/**
	 * Kept after startHome so tests can later pause or destroy the same Home.
	 */
	private ActivityController<Home> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the phone and messages apps go to the dock on the first run
		String[] packages = { "com.android.dialer", "com.android.mms" };
		// Thirty entries: i = 0 and 1 take the dialer and messaging packages, and i = 2..29 become
		// com.example.app2 to com.example.app29.
		for (int i = 0; i < 30; i++) {
			String pkg = i < packages.length ? packages[i] : "com.example.app" + i;
			ComponentName component = new ComponentName(pkg, pkg + ".Main");
			// addActivityIfNotPresent returns the ActivityInfo; after its label is set,
			// addOrUpdateActivity writes it back so the label is what the package manager reports.
			ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
			activity.nonLocalizedLabel = "App " + i;
			shadowOf(app.getPackageManager()).addOrUpdateActivity(activity);
			// A MAIN plus LAUNCHER filter is what makes each activity show up as a launchable app.
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
		}
	}

	/** Starts HOME (its SensorManager given an accelerometer) and waits until the pages are up. */
	private Home startHome() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
		// Resolves the HOME intent within this package to find the activity the manifest declares;
		// if none matches, resolveActivity gives null and this line throws.
		intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).activityInfo.getComponentName());
		controller = Robolectric.buildActivity(Home.class, intent).create();
		Home home = controller.get();
		// The accelerometer is added between create() and start(), so it exists for the lifecycle
		// steps that follow.
		ShadowSensorManager sensors = shadowOf((SensorManager) home.getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
		// The deadline is wall-clock time, but each pass also advances the fake clock 4 ms, so
		// posted delays and animations progress while the loop runs one task at a time.
		long end = System.currentTimeMillis() + 30000;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Settled means ready is set, the app loader has been cleared and no scroll animation is
		// running.
		while (!(home.ready && home.appLoader == null && !home.isScrollAnimating())) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (!looper.isIdle()) {
				looper.runOneTask();
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(4));
		}
		HomeRun.dismissOverlay(home);
		return home;
	}

	private static void draw(android.view.View view) {
		// Drawing into an offscreen bitmap of the view's size runs the real draw path that
		// computes the page transforms; a view with zero width or height makes createBitmap throw.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void pageTransitionsTransformThePagesMidScroll() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("conf_page_anim", "Fade").commit();
		Home home = startHome();
		// Scrolls to 1.4 page widths (with a 480 px page, 480 + 192 = 672), so page 1 sits 0.4 to
		// the left and page 2 0.6 to the right.
		home.scrollView.scrollTo(home.pageWidth + home.pageWidth * 2 / 5, 0);
		SpringBoardPage current = home.getPage(1);
		SpringBoardPage next = home.getPage(2);
		assertEquals(-0.4f, home.homeContext.getPageOffset(current), 0.01f);
		assertEquals(0.6f, home.homeContext.getPageOffset(next), 0.01f);

		// fade: scale cos(offset * 90 degrees)^4 (cos 36 degrees ^4 = 0.428), alpha its square
		draw(current);
		Matrix matrix = ReflectionHelpers.getField(current, "mMatrix");
		float[] values = new float[9];
		matrix.getValues(values);
		// cos 36 degrees is 0.809, and 0.809^4 is about 0.428.
		assertEquals(0.428f, values[Matrix.MSCALE_X], 0.01f);

		// cylinder: each icon goes through the page's CylinderTransformer with the page offset
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("conf_page_anim", "Cylinder").commit();
		// The preference change is only picked up once the settings are reloaded into Home.
		TransitionSettings.loadSettings(home);
		draw(current);
		CylinderTransformer cylinder = ReflectionHelpers.getField(current, "mEffector");
		assertEquals(-72f, ((Float) ReflectionHelpers.getField(cylinder, "rotationOffset")).floatValue(), 2f);
		assertEquals(60f, ((Float) ReflectionHelpers.getField(cylinder, "angleStep")).floatValue(), 0.001f);
	}

	/** Whether the page turns each icon about its centre (Camera, which draws nothing here, does the turn). */
	private static boolean turnsEachIcon(SpringBoardPage page) {
		// Calls the private method by name through reflection.
		return ReflectionHelpers.<Boolean>callInstanceMethod(page, "needSingleTransferForEach").booleanValue();
	}

	@Test
	public void theSwingAndYRotateTogglesTurnTheIconsByTheBallAndTheTilt() {
		Home home = startHome();
		SpringBoardPage page = home.getCurrentPage();
		assertFalse(turnsEachIcon(page));

		// Preferences written through LockScreenPrefs take effect on the live page without
		// restarting Home.
		LockScreenPrefs.putBoolean(home, "key_swing_effect_enable", true);
		assertTrue(turnsEachIcon(page));

		LockScreenPrefs.putBoolean(home, "key_swing_effect_enable", false);
		assertFalse(turnsEachIcon(page));
		// Either toggle alone is enough for per-icon turns.
		LockScreenPrefs.putBoolean(home, "key_y_rotate_effect_enable", true);
		assertTrue(turnsEachIcon(page));
	}

	@Test
	public void tiltSensorEventsFeedTheTiltAngleWhileHomeIsShown() {
		Home home = startHome();
		SensorManager sensorManager = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager sensors = shadowOf(sensorManager);
		// The tilt listener is registered once Home has resumed.
		assertTrue(sensors.hasListener(home.tiltController.sensorListener));
		SpringBoardPage page = home.getCurrentPage();
		// Clearing the flag means the later wasInvalidated check reflects only the sensor event.
		shadowOf(page).clearWasInvalidated();

		sensors.sendSensorEventToListeners(event(sensorManager, 4.5f, 0f, 9f));
		// x is divided by 9 here: 4.5 / 9 = 0.5.
		assertEquals(0.5f, home.tiltController.startX, 0.0001f);
		// the tilt angle -10 * 0.5 = -5, smoothed: a fifth of the way there
		assertEquals(-1.0, home.getSensorOffset(), 0.0001);
		assertTrue(shadowOf(page).wasInvalidated());

		// readings beyond 9 are clamped
		sensors.sendSensorEventToListeners(event(sensorManager, -20f, 0f, 9f));
		// -20 is clamped to -9, giving -1.
		assertEquals(-1f, home.tiltController.startX, 0.0001f);
		// The new target is -10 * -1 = 10, and the offset moves a fifth of the way from -1: -1 +
		// 11 * 0.2 = 1.2.
		assertEquals(-1.0 + (10 - -1.0) * 0.2, home.getSensorOffset(), 0.0001);

		// Pausing Home unregisters the listener.
		controller.pause();
		assertFalse(sensors.hasListener(home.tiltController.sensorListener));
	}

	private static android.hardware.SensorEvent event(SensorManager sensorManager, float x, float y, float z) {
		// The event comes from the default accelerometer, which is the sensor startHome added.
		return org.robolectric.shadows.SensorEventBuilder.newBuilder()
				.setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, y, z }).build();
	}

	@Test
	public void aPageTurnKicksTheGravityBallWhichSwingsBackToRest() {
		Home home = startHome();
		GravityBallSimulation ball = home.gravityController.body;
		// At rest the ball sits on its anchor and the rotation is zero.
		assertEquals(ball.anchorX, ball.ballX, 0.001f);
		assertEquals(0f, home.gravityController.getRotation(), 0.001f);

		home.scrollToNextPage(null);
		// 80 ms of looper time is enough for the kick to show: more than 0.05 left of the anchor
		// and a rotation below -1 degree.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
		assertTrue("kicked to the left: " + ball.ballX, ball.ballX < ball.anchorX - 0.05f);
		assertTrue(home.gravityController.getRotation() < -1f);

		// Five seconds lets the swing damp back to within 0.01 of the anchor and 0.5 of zero
		// rotation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(ball.anchorX, ball.ballX, 0.01f);
		assertEquals(0f, home.gravityController.getRotation(), 0.5f);
	}

	@Test
	public void theChosenSceneModeGetsItsGlSceneOverThePagesUntilHomeCloses() throws Exception {
		// the particle asset each mode loads is named by a string the code hides (blank): no scene file is shipped,
		// so this follows the scene host from Home as far as the GL surface and its renderers
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("conf_scene_mode", "Snow").commit();
		Home home = startHome();
		GlSceneHost host = home.sceneHost;
		assertNotNull(host);
		// The GL view is attached under Home's own window.
		assertSame(home.getWindow().getDecorView(), host.glView.getRootView());
		assertSame(host.sceneRenderer, host.renderer.sizeListener);
		// with no scene loaded, a surface size change leaves the GL thread running
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class}, (proxy, method, args) -> null);
		host.renderer.onSurfaceChanged(gl, 480, 800);
		// A full pause, stop and destroy releases the scene host and clears the field.
		controller.pause().stop().destroy();
		assertNull(home.sceneHost);
	}
}
