package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Edit mode: an icon dragged over another and let go while the target shows the folder backdrop
 * (DragLayer settles, BoundIconRenderer grows) becomes a folder holding both.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderDropTest {

	@Test
	public void dropOnAnIconMakesAFolderOfBoth() {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		String[] apps = { "com.android.dialer", "com.android.mms", "com.android.browser", "com.example.music",
				"com.example.weather", "com.android.calendar", "com.android.camera2", "com.android.gallery3d" };
		for (String app : apps) {
			ComponentName component = new ComponentName(app, app + ".Main");
			ActivityInfo activity = packages.addActivityIfNotPresent(component);
			activity.nonLocalizedLabel = app;
			packages.addOrUpdateActivity(activity);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			packages.addIntentFilterForActivity(component, filter);
		}
		Home home = Robolectric.buildActivity(Home.class).setup().visible().get();
		View root = home.getWindow().getDecorView();
		Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 2000 && !(home.getPageCount() > 0 && home.appLoader == null && !home.isScrollAnimating()); i++)
			frames(home, root, frame, 1);

		SpringBoardPage page = home.getCurrentPage();
		home.touchState.reset();
		AppIcon target = page.getIcon(0), dragged = page.getIcon(1);
		Point to = page.getIconLocation(0), from = page.getIconLocation(1);
		int half = home.layoutConfig.iconSize / 2;
		page.setIcon(1, null);
		home.iconDragController.startDrag(dragged, from.x, from.y, from.x + half, from.y + half);
		for (int i = 0; i < 25; i++) {
			home.homeContext.onDragMove(to.x + half, to.y + half);
			frames(home, root, frame, 1);
		}
		assertTrue(target.shadowSource instanceof BoundIconRenderer);
		home.homeContext.onDrop();
		frames(home, root, frame, 60);

		assertTrue(page.getIcon(0) instanceof ItemContainer);
		ItemContainer folder = (ItemContainer) page.getIcon(0);
		assertEquals(2, folder.size());
		assertTrue(folder.containsItem(target) && folder.containsItem(dragged));
	}

	private static void frames(Home home, View root, Bitmap frame, int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			root.draw(new Canvas(frame));
		}
	}
}
