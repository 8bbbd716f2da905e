/*
 * Robolectric test of DefaultWallpaperActivity: the grid offers the three built-in pictures, and
 * picking one and pressing set stores its asset path and finishes the activity.
 */
package com.weldator.app.ios7wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.GridView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DefaultWallpaperActivityTest {

	@Before
	public void imageLoader() {
		// Reuses ChooseWpActivityTest's image loader setup.
		new ChooseWpActivityTest().imageLoader();
		// the choice is stored in an AsyncTask's background step: run it in place
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@Test
	public void offersTheBuiltInBackgroundsAndStoresThePickedOne() throws Exception {
		final DefaultWallpaperActivity activity = Robolectric.buildActivity(DefaultWallpaperActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.wallpapers_shelf_view);
		assertEquals(3, grid.getAdapter().getCount());
		// Looked up rather than assumed, because the test does not fix the list's order.
		int position = activity.iosWallpapers.indexOf("ios2.jpg");
		assertTrue(activity.iosWallpapers.containsAll(Arrays.asList("ios.jpg", "ios2.jpg", "ios3.jpg")));

		grid.performItemClick(null, position, position);
		PreviewDialog preview = (PreviewDialog) ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		preview.findViewById(R.id.set).performClick();

		// Runs the task's result step, which finishes the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals("assets://gfx/ios2.jpg", activity.getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE)
				.getString("backgroundName", null));
	}
}
