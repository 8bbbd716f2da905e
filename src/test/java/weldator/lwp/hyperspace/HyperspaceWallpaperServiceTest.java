/*
 * Checks that the hyperspace engine hands its settings to Jni each time it becomes visible. Values
 * changed on the settings activity reach Jni only after the engine is hidden and shown again, so
 * the test hides and re-shows it before checking them.
 */
package weldator.lwp.hyperspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weldator.lwp.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class HyperspaceWallpaperServiceTest {

	@Test
	public void engineReadsTheSettingsScreensValuesEachTimeItIsShown() {
		HyperspaceWallpaperService service = Robolectric.setupService(HyperspaceWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		assertTrue(Jni.created);
		engine.onVisibilityChanged(true);
		assertEquals(500, Jni.starsCount);
		assertEquals(5, Jni.speed);
		assertEquals(1, Jni.tunnels);

		HyperspaceSetting settings = Robolectric.buildActivity(HyperspaceSetting.class).setup().get();
		// the bar starts at the minimum of 100 stars
		SettingsScreen.slide(settings, "stars_count", 900);
		SettingsScreen.tap(settings, "tunnel");
		engine.onVisibilityChanged(false);
		// Showing again makes the engine read the stored values afresh. 900 on top of the 100-star
		// floor gives 1000, and the tap turns the single tunnel off, so tunnels goes from 1 to 0.
		engine.onVisibilityChanged(true);
		assertEquals(1000, Jni.starsCount);
		assertEquals(0, Jni.tunnels);
	}
}
