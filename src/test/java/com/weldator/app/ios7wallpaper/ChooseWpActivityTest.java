/*
 * Robolectric test of ChooseWpActivity's picture flow. It registers fake gallery apps with the
 * package manager, checks the list of pickers, plays back a picked JPEG as the activity result,
 * presses set in the preview dialog, and then checks the saved file and the stored backgroundName
 * setting. waitFor drives both background threads and the main looper between checks.
 */
package com.weldator.app.ios7wallpaper;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ChooseWpActivityTest {

	/** The image loader set up as the app's Application sets it up. */
	@Before
	public void imageLoader() {
		com.f.a.b.i builder = new com.f.a.b.i(RuntimeEnvironment.getApplication()).a();
		builder.b = true;
		com.f.a.b.f_2.a().a(builder.a(new com.f.a.a.a.b.c()).a(com.f.a.b.a.h.b).b());
	}

	/** Lets background work finish and the main thread handle its results until the condition holds. */
	static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// Gives up with a failed assertion after ten seconds.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// The sleep lets background threads progress; idle then runs whatever they posted to
			// the main thread.
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Registers one fake app for the intent, with the label as its row text and packageName.Main
	 * as its activity.
	 */
	private static void addApp(ShadowPackageManager packages, Intent intent, String packageName, String label) {
		ResolveInfo info = new ResolveInfo();
		info.nonLocalizedLabel = label;
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		packages.addResolveInfoForIntent(intent, info);
	}

	@Test
	public void listsGalleriesAndSavesThePickedImageAsTheBackground() throws Exception {
		ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
		addApp(packages, pick, "com.example.gallery", "Gallery");
		addApp(packages, pick, "com.example.files", "Files");
		// This app also answers ACTION_SET_WALLPAPER, yet the list below still has only two rows.
		addApp(packages, new Intent(Intent.ACTION_SET_WALLPAPER), "com.example.gallery", "Gallery");

		ChooseWpActivity activity = Robolectric.buildActivity(ChooseWpActivity.class).setup().get();
		ListView photos = (ListView) activity.findViewById(R.id.photos);
		assertEquals(2, photos.getAdapter().getCount());
		assertEquals("Gallery", ((ResolveEntry) photos.getAdapter().getItem(0)).label);
		assertEquals("Files", ((ResolveEntry) photos.getAdapter().getItem(1)).label);

		// Choosing the first row starts that app's picker for a result.
		photos.performItemClick(null, 0, 0);
		org.robolectric.shadows.ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(123, request.requestCode);
		assertEquals("com.example.gallery", request.intent.getComponent().getPackageName());

		// A real 90x120 JPEG in the cache dir, returned as the picked image's file URI.
		File picked = new File(activity.getCacheDir(), "picked.jpg");
		FileOutputStream out = new FileOutputStream(picked);
		Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		final PreviewDialog preview = (PreviewDialog) ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		final ImageView image = (ImageView) preview.findViewById(R.id.wp_preview);
		// The image loads in the background and the view needs a layout pass, so the test waits
		// for both.
		waitFor(() -> image.getDrawable() != null && image.getWidth() > 0);
		// the picture is saved in an AsyncTask's background step: run it in place
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		preview.findViewById(R.id.set).performClick();

		final android.content.SharedPreferences settings = activity.getSharedPreferences("livewallpaperservicesettings", Context.MODE_PRIVATE);
		// Runs the task's result step on the main thread; the asserts below show it stores the
		// path and finishes the activity.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The picture is written to this fixed file in the app's files dir, and the setting holds
		// that file's path.
		File saved = new File(activity.getFilesDir(), "livewallpaper_name");
		assertEquals(saved.getPath(), settings.getString("backgroundName", null));
		Bitmap stored = BitmapFactory.decodeFile(saved.getPath());
		// The stored picture has the width of the preview view, not of the picked file.
		assertEquals(image.getWidth(), stored.getWidth());
	}
}
