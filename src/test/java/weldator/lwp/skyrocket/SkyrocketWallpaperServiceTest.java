/*
 * Checks that the skyrocket engine hands stored preferences to Native_Skyrocket on creation, and
 * that it passes later preference changes on without being recreated.
 */
package weldator.lwp.skyrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkyrocketWallpaperServiceTest {

	@Test
	public void engineHandsItsSettingsToTheRendererAndFollowsTheirChanges() {
		SkyrocketWallpaperService service = Robolectric.setupService(SkyrocketWallpaperService.class);
		SharedPreferences prefs = service.getSharedPreferences("com.weldator.lwp.skyrocket_preferences", Context.MODE_PRIVATE);
		// commit writes before onCreate runs, so the engine sees clouds off, while the absent keys
		// give the defaults asserted below.
		prefs.edit().putBoolean("clouds_appear", false).commit();
		service.onCreateEngine().onCreate(null);
		assertFalse(Native_Skyrocket.cloudsOn);
		assertTrue(Native_Skyrocket.starOn);
		assertEquals(25, Native_Skyrocket.starDensity);
		assertEquals(15, Native_Skyrocket.particleDensity);

		// star_density is stored as the string "40", and both the service field and
		// Native_SolarWind's counterpart Native_Skyrocket are expected to hold it as the int 40
		// right after this commit.
		prefs.edit().putString("star_density", "40").putBoolean("stars_appear", false).commit();
		assertEquals(40, Native_Skyrocket.starDensity);
		assertEquals(40, service.starDensity);
		assertFalse(Native_Skyrocket.starOn);
	}
}
