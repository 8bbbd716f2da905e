/*
 * Tests the store's Local tab and the local preview screen. setUp starts a ThemeServer on an empty
 * temporary folder, points the theme.server system property at it and sets up the image loader. It
 * then registers two packages through install: one under the theme family's action and one under
 * another action. The tests read the local grid through the ThemeStoreTest helpers, drive taps,
 * and check broadcasts through lastThemeChange, stored preferences and the activities that were
 * started. tearDown stops the server and restores the property.
 */
package com.weldator.themestore;

import static com.weldator.themestore.ThemeStoreTest.grid;
import static com.weldator.themestore.ThemeStoreTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.weldator.themestore.activity.LocalPreviewActivity;
import com.weldator.themestore.activity.ThemeActivity;
import com.weldator.themestore.theme.ThemeInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themeserver.ThemeServer;

/** The local tab: installed theme packages, applying one, and uninstalling one. */
@RunWith(RobolectricTestRunner.class)
public class LocalThemesTest {
	/**
	 * ThemeStoreTest uses this too; it equals the package that entry builds for the name "blue".
	 */
	static final String BLUE = "com.op.weldator.launchertheme.blue";
	Application app;

	/**
	 * Both registrations are needed: installPackage makes the package known, and the ResolveInfo,
	 * named package plus ".Theme", answers only an intent with exactly this action.
	 */
	static void install(String packageName, String action) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		ResolveInfo resolve = new ResolveInfo();
		resolve.activityInfo = new ActivityInfo();
		resolve.activityInfo.packageName = packageName;
		resolve.activityInfo.name = packageName + ".Theme";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), resolve);
	}

	@Rule public TemporaryFolder files = new TemporaryFolder();
	ThemeServer server;

	/**
	 * Holds the value of theme.server before setUp changed it (null when it was unset), so that
	 * tearDown can put it back.
	 */
	private String runServer;

	@Before
	public void setUp() throws Exception {
		// the online tabs ask the stand-in server, which has no lists here
		server = new ThemeServer(files.getRoot(), 0).start();
		runServer = System.setProperty("theme.server", server.getAddress());
		// This must run before any ThemeActivity is built, since the grids load images.
		ThemeStoreTest.initImageLoader();
		app = RuntimeEnvironment.getApplication();
		// The local list should show this package next to the Default entry.
		install(BLUE, "com.op.weldator.launchertheme");
		// a package that declares the action but is no theme of this family is left out
		install("com.example.other", "com.op.pro.weldator.launchertheme");
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		// back to the run's setting (127.0.0.1 too), so that no later test asks the store's own server
		if (runServer == null) System.clearProperty("theme.server"); else System.setProperty("theme.server", runServer);
	}

	/**
	 * Scans from the newest broadcast to the oldest, so after several theme changes the latest is
	 * returned, and null means that none was sent.
	 */
	Intent lastThemeChange() {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (int n = sent.size() - 1; n >= 0; n--) {
			if ("com_weldator_action_themecenter_themechange_launcher".equals(sent.get(n).getAction())) {
				return sent.get(n);
			}
		}
		return null;
	}

	@Test
	public void listsTheDefaultAndInstalledThemesAndAppliesTheDefaultOnATap() throws Exception {
		final ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		// A count of 2 is the Default entry plus BLUE; com.example.other is not counted.
		waitFor(() -> grid(activity, R.id.local_gridview).getAdapter().getCount() == 2);
		GridView local = grid(activity, R.id.local_gridview);
		assertEquals("Default", ((ThemeInfo) local.getAdapter().getItem(0)).title);
		assertEquals(BLUE, ((ThemeInfo) local.getAdapter().getItem(1)).packageName);
		// nothing applied yet: the app's own theme carries the mark
		assertEquals(View.VISIBLE, local.getAdapter().getView(0, null, local).findViewById(R.id.applying_now).getVisibility());
		assertEquals(View.GONE, local.getAdapter().getView(1, null, local).findViewById(R.id.applying_now).getVisibility());

		// Position 0 and id 0 with a null view are enough for the grid's item click listener.
		local.performItemClick(null, 0, 0);
		// Applying the default names this app's own package in the extra, sends the broadcast only
		// to that package, stores it under applying_now and opens the launcher Home activity.
		assertEquals(app.getPackageName(), lastThemeChange().getStringExtra("key_change_theme_pkg_name"));
		assertEquals(app.getPackageName(), lastThemeChange().getPackage());
		assertEquals(app.getPackageName(), PreferenceManager.getDefaultSharedPreferences(app).getString("applying_now", null));
		assertEquals("com.weldator.iosapp.kulauncher.Home", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// a tap on an installed theme opens its preview, paging through its three default preview images
		local.performItemClick(null, 1, 1);
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(LocalPreviewActivity.class.getName(), preview.getComponent().getClassName());
		// Robolectric only records the started intent, so the preview is built from that intent by
		// hand.
		LocalPreviewActivity previewActivity = Robolectric.buildActivity(LocalPreviewActivity.class, preview).setup().get();
		ViewPager pager = previewActivity.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		// The check passes once three child pages of the pager hold a drawable.
		waitFor(() -> ThemeStoreTest.shownPreviews(pager) == 3);
	}

	@Test
	public void applyFromThePreviewChangesTheThemeAndOpensHome() {
		// A ThemeInfo built by hand, with only package and title set, is enough for the preview to
		// apply.
		ThemeInfo theme = new ThemeInfo();
		theme.packageName = BLUE;
		theme.title = "Blue";
		LocalPreviewActivity activity = Robolectric.buildActivity(LocalPreviewActivity.class,
				new Intent(app, LocalPreviewActivity.class).putExtra("theme", theme)).setup().get();
		activity.findViewById(R.id.apply).performClick();
		assertEquals(BLUE, lastThemeChange().getStringExtra("key_change_theme_pkg_name"));
		assertEquals(BLUE, PreferenceManager.getDefaultSharedPreferences(app).getString("applying_now", null));
		assertEquals("com.weldator.iosapp.kulauncher.Home", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Applying also closes the preview.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aProThemeIsNotAppliedButOpensTheStartGuide() {
		ThemeInfo theme = new ThemeInfo();
		theme.packageName = BLUE;
		// The package is the same as in the free case; only isPro differs, and it alone changes
		// what apply does.
		theme.isPro = true;
		LocalPreviewActivity activity = Robolectric.buildActivity(LocalPreviewActivity.class,
				new Intent(app, LocalPreviewActivity.class).putExtra("theme", theme)).setup().get();
		activity.findViewById(R.id.apply).performClick();
		// Null means that no theme-change broadcast was sent at all.
		assertNull(lastThemeChange());
		assertEquals("com.weldator.launcher.pro.guide.start.StartGuideActivity",
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The preview stays open behind the guide.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void uninstallingAThemeClosesItsPreviewAndDropsItFromTheLocalList() throws Exception {
		final ThemeActivity store = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		waitFor(() -> grid(store, R.id.local_gridview).getAdapter().getCount() == 2);
		// Item 1 is BLUE as the list loaded it, and it is passed on as the preview's extra.
		ThemeInfo theme = (ThemeInfo) grid(store, R.id.local_gridview).getAdapter().getItem(1);
		LocalPreviewActivity preview = Robolectric.buildActivity(LocalPreviewActivity.class,
				new Intent(app, LocalPreviewActivity.class).putExtra("theme", theme)).setup().get();

		preview.findViewById(R.id.delete).performClick();
		Intent delete = shadowOf(preview).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		// The delete intent's data is package:com.op.weldator.launchertheme.blue.
		assertEquals(Uri.parse("package:" + BLUE), delete.getData());

		// the system uninstaller removes it and says so
		shadowOf(app.getPackageManager()).removePackage(BLUE);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + BLUE)));
		// Both must hold: the preview has closed, and only the Default entry is left.
		waitFor(() -> preview.isFinishing() && grid(store, R.id.local_gridview).getAdapter().getCount() == 1);
	}
}
