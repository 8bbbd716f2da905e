/*
 * Checks that the solar wind service sets Native_SolarWind.style as soon as an engine is made, and
 * that a surface change fills Native_SolarWind.parameters. It also checks that picking a preset on
 * the settings activity changes the style at once and disables the num preference, which stays
 * enabled while the style is Customized.
 */
package weldator.lwp.solarwind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolarWindWallpaperServiceTest {

	@Test
	public void customizedStyleUntilTheSettingsScreenPicksAPreset() {
		SolarWindWallpaperService service = Robolectric.setupService(SolarWindWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		// The style is already set here, before onCreate or any surface change reaches the engine.
		assertEquals(5, Native_SolarWind.style);
		engine.onSurfaceChanged(null, 0, 480, 800);
		assertEquals(900, Native_SolarWind.parameters[6]);
		assertEquals(1, Native_SolarWind.parameters[2]);

		SolarWindSetting settings = Robolectric.buildActivity(SolarWindSetting.class).setup().get();
		assertEquals("Customized", settings.findPreference("solarwind_style").getSummary());
		assertTrue(settings.findPreference("num").isEnabled());
		((ListPreference) settings.findPreference("solarwind_style")).setValue("2");
		assertEquals(2, Native_SolarWind.style);
		assertFalse(settings.findPreference("num").isEnabled());

		// the next engine starts with the style the screen stored
		Native_SolarWind.style = -1;
		// Because style was set to -1 just before, the check below passes only if this call writes
		// the stored 2 again.
		service.onCreateEngine();
		assertEquals(2, Native_SolarWind.style);
	}
}
