/*
 * Covers the two ways of choosing the lock-screen wallpaper: a built-in picture from
 * WallpaperActivity's grid, or a picture returned by a gallery app picked in AppChooserActivity.
 * Both go through a preview dialog whose label names the mode, and its OK button starts the save
 * as an AsyncTask. Because saveInPlace makes that executor inline before each test, waitForSave
 * only needs to drain the main looper so the result posts. The choice is read back as the
 * "_wallpaperbg" int, which holds the grid position for a built-in and 255 for a gallery picture.
 */
package com.weldator.iosapp.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The lock screen wallpaper, chosen from the built-in set or a gallery app. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private final Application app = RuntimeEnvironment.getApplication();


	/** The save runs in an AsyncTask's background step: run it in place, then let its result post. */
	@Before
	public void saveInPlace() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	private static void waitForSave() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void builtInWallpaperIsStored() throws Exception {
		WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
		GridView grid = (GridView) wallpapers.findViewById(R.id.wallpaper_grid);
		// No row view is needed. Position 1 is the choice that later reads back as 1.
		grid.performItemClick(null, 1, 1);
		Dialog preview = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.wallpaperchooser_dialog_choosethiswallpaper),
				((TextView) preview.findViewById(R.id.wallpaper_preview_dialog_label_textview)).getText().toString());
		// The preview is allowed to finish loading before OK is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		preview.findViewById(R.id.wallpaper_preview_dialog_ok_button).performClick();
		waitForSave();
		assertEquals(1, LockScreenPrefs.getInt(app, "_wallpaperbg"));
		// The picture is also written to the "lockscreen_wp" file in the app's files directory,
		// and that file must not be empty.
		assertTrue(new File(app.getFilesDir(), "lockscreen_wp").length() > 0);
	}

	@Test
	public void galleryPictureIsPreviewedAndSaved() throws Exception {
		// A fake gallery app answers both the image GET_CONTENT query and the SET_WALLPAPER query,
		// yet the chooser grid lists exactly one entry.
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new ActivityInfo();
		gallery.activityInfo.packageName = "com.example.gallery";
		gallery.activityInfo.name = "com.example.gallery.Pick";
		gallery.activityInfo.applicationInfo = new ApplicationInfo();
		gallery.activityInfo.applicationInfo.packageName = "com.example.gallery";
		gallery.nonLocalizedLabel = "Gallery";
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, gallery);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), gallery);

		Activity chooser = Robolectric.buildActivity(AppChooserActivity.class).setup().get();
		GridView apps = (GridView) chooser.findViewById(R.id.chooser_content_list);
		assertEquals(1, apps.getAdapter().getCount());
		apps.performItemClick(null, 0, 0);
		// Picking the entry starts that app for a result, addressed by its Pick component.
		Intent request = shadowOf(chooser).getNextStartedActivityForResult().intent;
		assertEquals("com.example.gallery.Pick", request.getComponent().getClassName());

		// receiveResult delivers onActivityResult with a content Uri as the chosen picture.
		shadowOf(chooser).receiveResult(request, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.example.gallery/1")));
		Dialog preview = ShadowDialog.getLatestDialog();
		// A gallery picture gets the drag-and-zoom label instead of the built-in one.
		assertEquals(app.getString(R.string.wallpaperchooser_dialog_dragandzoom),
				((TextView) preview.findViewById(R.id.wallpaper_preview_dialog_label_textview)).getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		preview.findViewById(R.id.wallpaper_preview_dialog_ok_button).performClick();
		waitForSave();
		// A gallery picture is stored as 255, the value LockScreenActivityTest resets to 0 when
		// the file is missing.
		assertEquals(255, LockScreenPrefs.getInt(app, "_wallpaperbg"));
	}
}
