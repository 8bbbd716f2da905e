/*
 * Checks RandomizeActivity against LiveWallpaperService.sceneReady. Without a scene it only warns
 * and writes nothing. Once a wallpaper engine has built its surface, it writes a random look into
 * the wallpaper's settings. In both cases the activity finishes itself at once.
 */
package com.weldator.app.ios7wallpaper;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RandomizeActivityTest {

	@Test
	public void writesARandomLookOnceTheWallpaperRuns() {
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE);
		// The flag is static and outlives a single test, so it is reset before the first launch
		// must see no running wallpaper.
		LiveWallpaperService.sceneReady = false;
		assertTrue(Robolectric.buildActivity(RandomizeActivity.class).setup().get().isFinishing());
		assertEquals("You need to set the Flowers Live Wallpaper first", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.getAll().isEmpty());

		// the wallpaper builds its scene
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		((WallpaperEngine) service.onCreateEngine()).onSurfaceCreated(null);
		assertTrue(Robolectric.buildActivity(RandomizeActivity.class).setup().get().isFinishing());

		assertEquals("Generate....", ShadowToast.getTextOfLatestToast());
		// A random look must give a colour index from 0 to 9 and turn on at least one of the three
		// flower toggles.
		int colour = Integer.parseInt(settings.getString("backgroundColor", null));
		assertTrue(colour >= 0 && colour <= 9);
		assertTrue(settings.getBoolean("showBunga1", false) || settings.getBoolean("showBunga2", false)
				|| settings.getBoolean("showBunga3", false));
	}
}
