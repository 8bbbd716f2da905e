/*
 * Checks that creating the shell engine records it in ShellWallpaperService.engine and that the
 * engine's thread draws with the service's own renderer. That renderer is then run through surface
 * creation, a 480x800 resize and one frame with null GL objects, and the test passes only if none
 * of these throws.
 */
package weldator.lwp.shell;

import static org.junit.Assert.assertSame;

import android.service.wallpaper.WallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShellWallpaperServiceTest {

	@Test
	public void engineRendersWithTheServicesRenderer() {
		ShellWallpaperService service = Robolectric.setupService(ShellWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		assertSame(ShellWallpaperService.engine, engine);
		assertSame(service.renderer, ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "thread"), "renderer"));
		service.renderer.onSurfaceCreated(null, null);
		service.renderer.onSurfaceChanged(null, 480, 800);
		service.renderer.onDrawFrame(null);
	}
}
