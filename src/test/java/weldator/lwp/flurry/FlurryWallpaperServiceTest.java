package weldator.lwp.flurry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FlurryWallpaperServiceTest {

	@Test
	public void engineRunsTheServicesRendererOnARenderThreadUntilDestroyed() {
		// setupService creates the service, so its renderer exists before the engine asks for it.
		FlurryWallpaperService service = Robolectric.setupService(FlurryWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(null);
		// The engine's private field "thread" is read by reflection, so renaming that field breaks
		// this test.
		Thread thread = ReflectionHelpers.getField(engine, "thread");
		assertTrue(thread.isAlive());
		// The thread must hold the service's own renderer object, not a copy or a new one.
		assertSame(service.renderer, ReflectionHelpers.getField(thread, "renderer"));
		// what the thread calls once it has an EGL surface: the stand-in native library answers
		service.renderer.onSurfaceCreated(null, null);
		// 480 by 800 serves as a portrait surface size for the call.
		service.renderer.onSurfaceChanged(null, 480, 800);
		service.renderer.onDrawFrame(null);

		engine.onVisibilityChanged(false);
		engine.onDestroy();
		// This is checked with no wait in between, so the thread must have ended by the time
		// onDestroy returns.
		assertFalse(thread.isAlive());
	}
}
