/*
 * Drives SettingsActivity4Launcher as a user would and checks what each toggle or row leaves
 * behind: stored preferences, started activities and services, broadcasts and view visibility.
 * Preferences are written before open() because the screen reads them while it is being set up.
 * Every click goes through click(), so work the click posts to the main looper has run before
 * anything is asserted. open() and prefs() are package-visible statics because SettingsScreensTest
 * reuses them.
 */
package com.weldator.iosapp.kulauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldator.iosapp.kulauncher.BackgroundService;
import com.weldator.iosapp.kulauncher.MockHome;
import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;
import com.weldator.iosapp.lockscreen.SettingsActivity;
import com.weldator.iosapp.lockscreen.recevier.LockScreenReceiver;
import com.weldator.iosapp.lockscreen.service.LockScreenService;
import com.weldator.themestore.activity.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's settings screen as the user opens it: its toggles and rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivity4LauncherTest {

	/**
	 * setup() runs create, start and resume, so the views are bound and already show the stored
	 * values; each call builds a new instance, which is how a test sees state written through an
	 * earlier one.
	 */
	static SettingsActivity4Launcher open() {
		return Robolectric.buildActivity(SettingsActivity4Launcher.class).setup().get();
	}

	/**
	 * The assertions show that the screen keeps its toggles in the application's default
	 * preference file.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Pops the most recently started activity's intent, so repeated calls walk back from the
	 * latest to older ones and return null once none are left.
	 */
	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Without idling, anything the click posted to the main thread would still be queued when
		// the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Depth-first search for a TextView whose text equals the string; contentEquals compares
	 * characters, so styled text still matches. A match that is not shown yields false for that
	 * branch only, and the search goes on through the remaining siblings.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view.isShown();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Clicks a row of the latest dialog's choice list. */
	static void choose(int position) {
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list);
		// The rows of a ListView in a dialog are never laid out here, so getChildAt would return
		// null until populateItems builds them; the position also serves as the row id.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensUnderItsTitleBarWithTheStoredToggles() {
		// Only swing and the update flag are seeded: the assertions show that entry animation
		// defaults to on and y-rotate to off, that the badge appears because of the update flag,
		// and that the lock screen settings row stays gone while the lock screen is not enabled.
		prefs().edit().putBoolean("key_swing_effect_enable", true).putBoolean("conf_has_update", true).commit();
		SettingsActivity4Launcher activity = open();
		// Searching the whole decor view finds the title wherever the bar sits, not only inside
		// the content view.
		assertTrue(shows(activity.getWindow().getDecorView(), activity.getString(R.string.ios7_settings_title)));
		assertTrue(((ToggleButton) activity.findViewById(R.id.entry_animation_toggle)).isChecked());
		assertTrue(((ToggleButton) activity.findViewById(R.id.swing_effect_toggle)).isChecked());
		assertFalse(((ToggleButton) activity.findViewById(R.id.y_rotate_effect_toggle)).isChecked());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.badge).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.lockscreen_settings_layout).getVisibility());
	}

	@Test
	public void defaultLauncherToggleShowsTheHomeChooserThroughMockHome() {
		// Registers another app as the preferred and resolvable HOME activity, so the toggle finds
		// that this launcher is not the default and brings up the chooser.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName other = new ComponentName("com.example.home", "com.example.home.Main");
		pm.addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[] { other }, other);
		shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
				homeOf("com.example.home"));
		SettingsActivity4Launcher activity = open();

		click(activity, R.id.default_launcher_toggle);
		// latest first: the chooser, the settings screen again, the HOME intent sent while MockHome was enabled
		assertEquals("com.android.internal.app.ResolverActivity", nextStarted(activity).getComponent().getClassName());
		assertEquals(SettingsActivity4Launcher.class.getName(), nextStarted(activity).getComponent().getClassName());
		assertTrue(nextStarted(activity).hasCategory(Intent.CATEGORY_HOME));
		// MockHome's enabled setting is back at its default once the sequence is over, and the
		// settings screen has finished.
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
				pm.getComponentEnabledSetting(new ComponentName(activity, MockHome.class)));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Minimal resolve entry whose class is the package name plus ".Main", matching the component
	 * registered as preferred above.
	 */
	static android.content.pm.ResolveInfo homeOf(String packageName) {
		android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
		info.activityInfo = new android.content.pm.ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		return info;
	}

	@Test
	public void notificationToggleStoresItAndStartsOrCancelsTheBar() {
		SettingsActivity4Launcher activity = open();
		// The toggle starts off, so the first click turns it on, stores true and asks
		// BackgroundService to start the notification through the "control" extra.
		click(activity, R.id.notification_toggle);
		assertTrue(prefs().getBoolean("conf_notification_toggle", false));
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
		assertEquals("startNotification", service.getStringExtra("control"));

		// The second click turns it off and, instead of a service call, sends a broadcast limited
		// to this package with command 0; it is the first broadcast recorded in the test.
		click(activity, R.id.notification_toggle);
		assertFalse(prefs().getBoolean("conf_notification_toggle", true));
		Intent cancel = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com_weldator_action_cancel_notification", cancel.getAction());
		assertEquals(activity.getPackageName(), cancel.getPackage());
		assertEquals(0, cancel.getIntExtra("notification_command", -1));
	}

	@Test
	public void effectTogglesAreStoredAndReadBackByTheLauncher() {
		Context context = RuntimeEnvironment.getApplication();
		SettingsActivity4Launcher activity = open();
		// Each effect toggle is flipped once from its default: entry animation goes from on to
		// off, swing and y-rotate from off to on. DeviceUtils reads the same stored values, and a
		// fresh screen shows them.
		click(activity, R.id.entry_animation_toggle);
		click(activity, R.id.swing_effect_toggle);
		click(activity, R.id.y_rotate_effect_toggle);
		assertFalse(DeviceUtils.isEntryAnimationEnabled(context));
		assertTrue(DeviceUtils.isSwingEffectEnabled(context));
		assertTrue(DeviceUtils.isYRotateEffectEnabled(context));
		assertFalse(((ToggleButton) open().findViewById(R.id.entry_animation_toggle)).isChecked());
	}

	@Test
	public void lockScreenToggleStartsTheServiceAndShowsItsSettingsRow() {
		SettingsActivity4Launcher activity = open();
		// The lock screen starts disabled, so one click enables it, starts LockScreenService and
		// reveals the row that opens the lock screen's own settings.
		click(activity, R.id.lock_screen_toggle);
		assertTrue(prefs().getBoolean("key_kulockscreen_enable", false));
		assertEquals(LockScreenService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lockscreen_settings_layout).getVisibility());
		click(activity, R.id.lockscreen_settings_layout);
		assertEquals(SettingsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void rowsOpenTheirScreens() {
		SettingsActivity4Launcher activity = open();
		click(activity, R.id.wallpaper_relativelayout);
		Intent wallpaper = nextStarted(activity);
		assertEquals(ChooserForWpActivity.class.getName(), wallpaper.getComponent().getClassName());
		assertEquals("val_from_msettings", wallpaper.getStringExtra("key_start_choose_wp_from"));
		click(activity, R.id.effect_relativelayout);
		assertEquals(EffectActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		click(activity, R.id.gesture_layout);
		assertEquals(GestureSettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		click(activity, R.id.about_relativelayout);
		assertEquals(AboutUsActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
		click(activity, R.id.theme_view);
		Intent theme = nextStarted(activity);
		assertEquals(ThemeActivity.class.getName(), theme.getComponent().getClassName());
		assertTrue((theme.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void iconSizeAndTitleColourAreStoredAndBroadcast() {
		SettingsActivity4Launcher activity = open();
		// choose(2) stores the row index itself as the icon size, and the pick finishes the
		// settings screen, so a fresh one is opened for the colour row.
		click(activity, R.id.icon_size_layout);
		choose(2);
		assertEquals(2, prefs().getInt("conf_icon_size", -1));
		assertTrue(activity.isFinishing());
		activity = open();
		click(activity, R.id.title_color_layout);
		// The colour row stores a colour value, not an index: row 1 becomes Color.BLACK. Both
		// changes are broadcast too, icon size first.
		choose(1);
		assertEquals(Color.BLACK, prefs().getInt("conf_title_color", 0));
		java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com_weldator_action_change_icon_size", sent.get(0).getAction());
		assertEquals("com_weldator_action_change_title_color", sent.get(1).getAction());
	}

	@Test
	public void updateCheckAnswersTheLatestVersionAndClearsTheBadge() {
		// With the update flag set, the check here answers that the app is current: the toast says
		// so, the flag is cleared, the badge becomes INVISIBLE rather than GONE, and the progress
		// dialog is closed again.
		prefs().edit().putBoolean("conf_has_update", true).commit();
		SettingsActivity4Launcher activity = open();
		click(activity, R.id.update_relativelayout);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.badge).getVisibility());
		assertEquals(activity.getString(R.string.it_is_the_latest_version), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs().getBoolean("conf_has_update", true));
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void deviceAdminRowsDisableTheLockScreenAndUninstall() {
		Context context = RuntimeEnvironment.getApplication();
		DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(context, LockScreenReceiver.class);
		// The lock screen receiver is made an active admin and one-click lock is enabled; together
		// they make the device admin row visible.
		shadowOf(dpm).setActiveAdmin(admin);
		prefs().edit().putBoolean("key_kulockscreen_oneclick_enable", true).commit();
		SettingsActivity4Launcher activity = open();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.device_admin_relativelayout).getVisibility());

		// Confirming the dialog both clears the one-click preference and removes the admin.
		click(activity, R.id.device_admin_relativelayout);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().getBoolean("key_kulockscreen_oneclick_enable", true));
		assertFalse(dpm.isAdminActive(admin));

		// Admin is restored because the uninstall row is expected to remove it again before the
		// system delete screen starts.
		shadowOf(dpm).setActiveAdmin(admin);
		activity = open();
		click(activity, R.id.uninstall_relativelayout);
		Intent delete = nextStarted(activity);
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		// The delete intent names this app through a "package:" URI, and the settings screen
		// finishes afterwards.
		assertEquals("package:" + context.getPackageName(), delete.getDataString());
		assertFalse(dpm.isAdminActive(admin));
		assertTrue(activity.isFinishing());
	}
}
