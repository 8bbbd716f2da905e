/*
 * Opens the screens and dialogs behind the settings rows and checks the values they store and the
 * intents they start. Wallpaper decoding and saving run off the main thread, so waitFor alternates
 * short sleeps with idling the main looper until a dialog reaches the expected state. Clicks on
 * adapter rows go through clickItem, which idles afterwards. The live wallpaper test reuses
 * SettingsActivity4LauncherTest.open().
 */
package com.weldator.iosapp.kulauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.TransitionSettings;
import com.weldator.iosapp.kulauncher.UpdateChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/** The screens and dialogs the settings rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(app);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The row view comes from the adapter itself, so the click works even though the list has
	 * never been laid out.
	 */
	private static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	/** Lets background work finish and the main thread handle its results until the condition holds. */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls with a 10 s deadline. The condition is checked first, so one that already holds
		// returns at once; otherwise each round sleeps 20 ms, lets the main looper run what
		// background work posted, and fails with "timed out" once the deadline has passed.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
	}

	@Test
	public void localWallpaperIsPreviewedAndSetAsLauncherWallpaperAndLockScreenBackground() throws Exception {
		// A fake gallery that answers GET_CONTENT for images, so the chooser lists exactly one
		// picker.
		ResolveInfo gallery = new ResolveInfo();
		gallery.activityInfo = new android.content.pm.ActivityInfo();
		gallery.activityInfo.packageName = "com.example.gallery";
		gallery.activityInfo.name = "com.example.gallery.Pick";
		gallery.activityInfo.applicationInfo = new ApplicationInfo();
		gallery.nonLocalizedLabel = "Gallery";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), gallery);
		ChooserForWpActivity chooser = Robolectric.buildActivity(ChooserForWpActivity.class).setup().get();
		ListView pickers = (ListView) chooser.findViewById(R.id.chooser_list);
		assertEquals(1, pickers.getAdapter().getCount());
		clickItem(pickers, 0);
		// Picking the gallery starts it for a result; the separate local row opens the app's own
		// wallpaper grid.
		assertEquals("com.example.gallery", shadowOf(chooser).getNextStartedActivityForResult().intent.getComponent().getPackageName());
		chooser.findViewById(R.id.local_wallpaper_row).performClick();
		assertEquals(LocalWallpaperActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

		final LocalWallpaperActivity local = Robolectric.buildActivity(LocalWallpaperActivity.class).setup().get();
		GridView grid = (GridView) local.findViewById(R.id.wallpaper_grid);
		// The grid has one cell per entry in the local wallpaper array.
		assertEquals(app.getResources().obtainTypedArray(R.array.local_wallpapers_array).length(), grid.getAdapter().getCount());
		clickItem(grid, 1);
		final Dialog preview = ShadowDialog.getLatestDialog();
		assertEquals(app.getString(R.string.set_wallpaper), ((TextView) preview.findViewById(R.id.long_pop_dialog_title)).getText());
		// The preview counts as loaded only when the loading indicator is hidden and an image is
		// set.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return preview.findViewById(R.id.lockscreen_loading).getVisibility() != android.view.View.VISIBLE
						&& ((android.widget.ImageView) preview.findViewById(R.id.lockscreen_imageview)).getDrawable() != null;
			}
		});
		// The second button leads to a further dialog, where the row covering both the launcher
		// and the lock screen is chosen.
		preview.findViewById(R.id.long_pop_dialog_btn2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.lock_screen_both_layout).performClick();
		// The preview closes only after saving, so its dismissal marks the end of the work.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !preview.isShowing();
			}
		});
		// 255: the lock screen shows the saved file, not a preset
		assertEquals(255, prefs().getInt("_wallpaperbg", -1));
		assertEquals(255, prefs().getInt("conf_launcher_wallpaper", -1));
		// The lock screen image is written to app storage, and the system wallpaper is set as
		// well.
		assertTrue(new File(app.getFilesDir(), "lockscreen_wp").length() > 0);
		assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
	}

	@Test
	public void transitionEffectIsStoredAndUsedByThePages() {
		EffectActivity effects = Robolectric.buildActivity(EffectActivity.class).setup().get();
		effects.findViewById(R.id.page_anim_layout).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid);
		assertEquals(app.getResources().getStringArray(R.array.Page_Anim_Effect).length, grid.getAdapter().getCount());
		// Cell 4 is stored by name, "Cube", and TransitionSettings returns the same value.
		clickItem(grid, 4);
		assertEquals("Cube", prefs().getString("conf_page_anim", null));
		assertEquals("Cube", TransitionSettings.getPageAnim());

		effects.findViewById(R.id.scene_mode_layout).performClick();
		// Scene mode and edit effect use the choice list dialog, and their rows are likewise
		// stored by name.
		clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list), 1);
		assertEquals("Snow", TransitionSettings.getSceneMode());
		effects.findViewById(R.id.edit_effect_layout).performClick();
		clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list), 2);
		assertEquals("Twinkle", prefs().getString("conf_edit_status_ef", null));
	}

	@Test
	public void gestureActionIsStoredInTheGesturePreferences() {
		GestureSettingActivity gestures = Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
		ListView list = findList(gestures);
		// Row summaries come from the activity's gestureSummaries array, by row position.
		TextView summary = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.old_msettings_dis_text);
		assertEquals(gestures.gestureSummaries[2], summary.getText());
		clickItem(list, 0);
		clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list), 2);
		// Gesture choices live in their own preference file, keyed by gesture, and
		// TransitionSettings reads the same entry.
		assertEquals(2, app.getSharedPreferences("conf_gesture_setting", Context.MODE_PRIVATE).getInt("appdrawer_up", -1));
		assertEquals(2, TransitionSettings.getGestureSetting(app, TransitionSettings.appDrawerUp));
	}

	private static ListView findList(Activity activity) {
		// Takes the second child of the layout root inside the content frame; the cast fails if
		// the layout order changes.
		android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return (ListView) root.getChildAt(1);
	}

	@Test
	public void liveWallpaperDialogListsTheAppsOwnWallpapersAndOpensTheSystemPreview() {
		SettingsActivity4Launcher settings = SettingsActivity4LauncherTest.open();
		settings.findViewById(R.id.live_wallpaper_layout).performClick();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list);
		idle();
		assertEquals(9, list.getAdapter().getCount()); // the nine live wallpapers the manifest declares
		clickItem(list, 0);
		Intent preview = shadowOf(settings).getNextStartedActivityForResult().intent;
		// Row 0 opens the system live wallpaper preview for a result, naming a component from this
		// app.
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		ComponentName shown = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(app.getPackageName(), shown.getPackageName());
	}

	@Test
	public void aboutShowsTheVersionAndTheDailyCheckRunsOncePerDay() {
		Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.cur_vn)).getText().toString().contains("1.0"));

		// The first check stores a timestamp; a second check right after leaves it unchanged.
		UpdateChecker.checkUpdate(app);
		idle();
		long checked = prefs().getLong("conf_last_update_time", 0);
		assertTrue(checked > 0);
		UpdateChecker.checkUpdate(app);
		idle();
		assertEquals(checked, prefs().getLong("conf_last_update_time", 0));
	}
}
