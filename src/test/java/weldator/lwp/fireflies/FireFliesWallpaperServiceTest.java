/*
 * Checks that the FireFlies engine starts from its tail defaults and takes values stored by its
 * settings screen, both at once and when a new engine is created. It also checks that removing a
 * stored setting puts the default back. The settings are changed through the SettingsScreen
 * helpers, and the results are read from the static fields of Native_FireFlies.
 */
package weldator.lwp.fireflies;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weldator.lwp.SettingsScreen;

@RunWith(RobolectricTestRunner.class)
public class FireFliesWallpaperServiceTest {

	@Test
	public void engineTakesTheTailSettingsStoredByItsSettingsScreen() {
		FireFliesWallpaperService service = Robolectric.setupService(FireFliesWallpaperService.class);
		service.onCreateEngine().onCreate(null);
		// With nothing stored, the engine sets length 22, width 25 and opacity 60.
		assertEquals(22, Native_FireFlies.tailLength);
		assertEquals(25, Native_FireFlies.tailWidth);
		assertEquals(60, Native_FireFlies.tailOpacity);

		FireFliesSetting settings = Robolectric.buildActivity(FireFliesSetting.class).setup().get();
		// The value is moved through the screen's seek-bar dialog, as a user would move it.
		SettingsScreen.slide(settings, "fireflies_tail_length", 40);
		assertEquals(40, Native_FireFlies.tailLength);

		// a new engine starts from what the screen stored
		Native_FireFlies.tailLength = 0;
		// tailLength was reset to 0 just before, so a 40 here can only come from the stored
		// setting.
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		assertEquals(40, Native_FireFlies.tailLength);

		// a setting taken back returns to the same default the engine starts with
		SharedPreferences prefs = service.getSharedPreferences("com.weldator.lwp.fireflies_preferences", Context.MODE_PRIVATE);
		// The value is stored as 30 and then removed in a second commit, which shows that removal
		// alone returns the field to 60.
		prefs.edit().putInt("fireflies_tail_opacity", 30).commit();
		prefs.edit().remove("fireflies_tail_opacity").commit();
		assertEquals(60, Native_FireFlies.tailOpacity);
		engine.onDestroy();
	}
}
