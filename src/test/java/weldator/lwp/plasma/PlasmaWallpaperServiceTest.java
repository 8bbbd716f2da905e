/*
 * Checks that the plasma engine takes zoom, speed and focus from the settings when it is created.
 * It also checks that the engine follows a zoom change made on the settings screen while it runs,
 * and that a later engine starts with the stored value. The private fields are read by reflection,
 * so renaming them breaks this test.
 */
package weldator.lwp.plasma;

import static org.junit.Assert.assertEquals;

import android.service.wallpaper.WallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import weldator.lwp.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class PlasmaWallpaperServiceTest {

	@Test
	public void engineHandsTheSettingsScreensValuesToTheRenderer() {
		PlasmaWallpaperService service = Robolectric.setupService(PlasmaWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		assertEquals(10, (int) ReflectionHelpers.getField(engine, "zoom"));
		assertEquals(12, (int) ReflectionHelpers.getField(engine, "speed"));
		assertEquals(7, (int) ReflectionHelpers.getField(engine, "focus"));
		// the renderer's native library (the stand-in) is loaded and linked
		service.renderer.onSurfaceCreated(null, null);
		service.renderer.onSurfaceChanged(null, 480, 800);
		service.renderer.onDrawFrame(null);

		PlasmaSetting settings = Robolectric.buildActivity(PlasmaSetting.class).setup().get();
		// the bar starts at the minimum of 1
		SettingsScreen.slide(settings, "plasma_zoom", 19);
		// Sliding 19 past the minimum of 1 gives 20, and the running engine's field follows with
		// no new engine and no visibility change.
		assertEquals(20, (int) ReflectionHelpers.getField(engine, "zoom"));

		WallpaperService.Engine next = service.onCreateEngine();
		next.onCreate(null);
		// A fresh engine reads 20 as well, so the slide was stored and not only pushed to the live
		// engine.
		assertEquals(20, (int) ReflectionHelpers.getField(next, "zoom"));
	}
}
