/*
 * Checks that the Euphoria wallpaper engine reads its style from the default shared preferences
 * when it is created. It also checks that later changes made through the settings activity's list
 * preferences reach the static fields of Native_Euphoria without a new engine.
 */
package weldator.lwp.euphoria;

import static org.junit.Assert.assertEquals;

import android.preference.ListPreference;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EuphoriaWallpaperServiceTest {

	@Test
	public void engineTakesStyleAndSpeedFromItsSettingsScreen() {
		// commit writes the value synchronously, so it is stored before the service reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("euphoria_style", "1603").commit();
		EuphoriaWallpaperService service = Robolectric.setupService(EuphoriaWallpaperService.class);
		// A null SurfaceHolder is enough for onCreate to read the settings.
		service.onCreateEngine().onCreate(null);
		assertEquals(1603, Native_Euphoria.style);

		EuphoriaActivity settings = Robolectric.buildActivity(EuphoriaActivity.class).setup().get();
		((ListPreference) settings.findPreference("euphoria_style")).setValue("1606");
		((ListPreference) settings.findPreference("euphoria_speed")).setValue("4");
		// No engine is created again, so these values can only come from the preference change
		// itself.
		assertEquals(1606, Native_Euphoria.style);
		assertEquals(4, Native_Euphoria.speed);
	}
}
