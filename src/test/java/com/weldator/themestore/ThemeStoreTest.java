/*
 * Tests the store's online tabs against a ThemeServer that serves files from a temporary folder.
 * Each test writes featured.json and hot.json with entry, builds ThemeActivity, and then uses
 * waitFor to let background loads and main-looper posts run until a grid reaches the expected
 * count. setUp points the theme.server property at the server and copies an image from the app's
 * drawables as p.png, so every image URL in the lists resolves; tearDown restores the property.
 * The static helpers are shared with LocalThemesTest.
 */
package com.weldator.themestore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.f.a.b.f_2;
import com.f.a.b.i;
import com.weldator.launcher.pro.guide.start.StartGuideActivity;
import com.weldator.themestore.activity.FeaturedPreviewActivity;
import com.weldator.themestore.activity.ServicePreviewActivity;
import com.weldator.themestore.activity.ThemeActivity;
import com.weldator.themestore.theme.ThemeInfo;
import com.weldator.themestore.refresh.PullToRefreshGridView;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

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

/** The theme store's online tabs against the stand-in theme server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
	/**
	 * A new folder is made for each test; the server answers from its files.
	 */
	@Rule public TemporaryFolder files = new TemporaryFolder();
	ThemeServer server;

	/** The launcher's Application sets up the image loader the grids use; the tests' default one does not. */
	static void initImageLoader() {
		// Called from both test classes' setUp before any activity is built, because the grids'
		// image loading depends on it.
		f_2.a().a(new i(RuntimeEnvironment.getApplication()).a().b());
	}

	static String entry(String host, String name, boolean pro, int images) {
		StringBuilder list = new StringBuilder();
		for (int n = 1; n <= images; n++) {
			list.append(n > 1 ? "," : "").append("\"http://").append(host).append("/p.png\"");
		}
		return "{\"name\":\"" + name + "\",\"package_name\":\"com.op.weldator.launchertheme." + name
				+ "\",\"version\":\"1.0\",\"is_pro\":\"" + pro + "\",\"download_url\":\"http://" + host + "/" + name
				+ ".apk\",\"thumbnail_url\":\"http://" + host + "/p.png\",\"images\":[" + list
				+ "],\"description\":\"d\",\"size\":\"1MB\"}";
	}

	/**
	 * Up to 200 rounds. Each runs 50 ms of looper time, checks the condition, and then sleeps 50
	 * ms of real time so that background loads can post their results. The test fails with "timed
	 * out" after about 10 s of real sleep, and even a condition that already holds gets one idle
	 * round first.
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int n = 0; n < 200; n++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	static GridView grid(Activity activity, int id) {
		// The id belongs to the PullToRefreshGridView wrapper; the grid whose adapter the tests
		// read is its refreshable view.
		return (GridView) ((PullToRefreshGridView) activity.findViewById(id)).getRefreshableView();
	}

	static View emptyView(Activity activity, int gridId) {
		// The empty view is found among the grid wrapper's parent's children, not inside the grid.
		return ((View) activity.findViewById(gridId).getParent()).findViewById(R.id.empty_view);
	}

	/** Pages of a preview pager whose image is set. */
	static int shownPreviews(ViewGroup pager) {
		int shown = 0;
		// Only direct children are counted; a page without a preview view, or without a drawable,
		// adds 0.
		for (int n = 0; n < pager.getChildCount(); n++) {
			android.widget.ImageView image = pager.getChildAt(n).findViewById(R.id.preview);
			shown += image != null && image.getDrawable() != null ? 1 : 0;
		}
		return shown;
	}

	void write(String name, String text) throws Exception {
		// This overwrites any earlier file, so a test can change a list between two loads.
		Files.write(new File(files.getRoot(), name).toPath(), text.getBytes("UTF-8"));
	}

	private String runServer;

	@Before
	public void setUp() throws Exception {
		initImageLoader();
		server = new ThemeServer(files.getRoot(), 0).start();
		// The address is host:port; the second test parses the port back out of it.
		runServer = System.setProperty("theme.server", server.getAddress());
		// The source path is relative to the working directory, so the tests must run from the
		// module root.
		Files.copy(new File("src/main/res/drawable/themepreview.png").toPath(), new File(files.getRoot(), "p.png").toPath());
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		// back to the run's setting (127.0.0.1 too), so that no later test asks the store's own server
		if (runServer == null) System.clearProperty("theme.server"); else System.setProperty("theme.server", runServer);
	}

	@Test
	public void opensWithThreeTabsAndLoadsFeaturedAndHotFromTheServer() throws Exception {
		String host = server.getAddress();
		// The featured list has a free theme with two images and a pro theme with one.
		write("featured.json", "[" + entry(host, "blue", false, 2) + "," + entry(host, "gold", true, 1) + "]");
		write("hot.json", "[" + entry(host, "red", false, 1) + "]");
		final ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();

		// The indicator's first child holds one TextView per tab, in order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals("Featured", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("Hot", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("Local", ((TextView) tabs.getChildAt(2)).getText().toString());

		// service_gridview is the grid that holds the hot.json list.
		waitFor(() -> grid(activity, R.id.featured_gridview).getAdapter().getCount() == 2
				&& grid(activity, R.id.service_gridview).getAdapter().getCount() == 1);
		assertEquals(View.GONE, emptyView(activity, R.id.featured_gridview).getVisibility());
		// the pro theme's cell carries the badge; the free theme drawn into that cell again loses it
		GridView featured = grid(activity, R.id.featured_gridview);
		// Cell 1 is built fresh for the pro theme gold; it is then passed back as the convertView
		// for item 0, to check that reuse clears the badge.
		View cell = featured.getAdapter().getView(1, null, featured);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.tag_iamge).getVisibility());
		assertEquals(View.GONE, featured.getAdapter().getView(0, cell, featured).findViewById(R.id.tag_iamge).getVisibility());
		// a 200 answer is kept for the offline fallback
		waitFor(() -> activity.getFileStreamPath("hot_themeslist_").exists());

		// pull the featured grid down and let go: the list is asked for again
		write("featured.json", "[" + entry(host, "blue", false, 2) + "]");
		// Down at y=10, moves to 300 and 600, and up at 600 make a 590 px downward drag within 20
		// ms, followed by a release.
		PullToRefreshGridView pull = activity.findViewById(R.id.featured_gridview);
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, 10, 600, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 600, 0));
		// The count can only drop from 2 to 1 if the list was fetched again after the pull.
		waitFor(() -> grid(activity, R.id.featured_gridview).getAdapter().getCount() == 1);
	}

	@Test
	public void withTheServerDownHotFallsBackToItsCacheAndFeaturedShowsTheEmptyViewUntilATapLoadsIt() throws Exception {
		// The server is stopped before the activity is built so every load fails; its address is
		// still read afterwards for the restart.
		server.stop();
		String host = server.getAddress();
		// The cache file uses the same name that a successful hot load wrote in the first test.
		com.weldator.themestore.util.ThemeUtils.saveStringToFile(RuntimeEnvironment.getApplication(),
				"[" + entry(host, "red", false, 1) + "]", "hot_themeslist_");
		final ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();

		// Hot shows the one cached theme, while featured has no cache and so shows its empty view.
		waitFor(() -> grid(activity, R.id.service_gridview).getAdapter().getCount() == 1
				&& emptyView(activity, R.id.featured_gridview).getVisibility() == View.VISIBLE);

		// the server is back: a tap on the empty view loads the list
		server = new ThemeServer(files.getRoot(), Integer.parseInt(host.split(":")[1])).start();
		write("featured.json", "[" + entry(host, "blue", false, 1) + "]");
		emptyView(activity, R.id.featured_gridview).performClick();
		// The count reaching 1 shows that the tap started a new load, since nothing else asks
		// again.
		waitFor(() -> grid(activity, R.id.featured_gridview).getAdapter().getCount() == 1);
		assertEquals(View.GONE, emptyView(activity, R.id.featured_gridview).getVisibility());
	}

	/**
	 * Taps the grid item and returns the intent that was recorded; the caller must build the
	 * preview activity from it.
	 */
	static Intent clickItem(ThemeActivity activity, int gridId, int position) {
		grid(activity, gridId).performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void previewsPageThroughTheServerImagesAndDownloadOpensFreeThemesButSendsProOnesToTheGuide() throws Exception {
		String host = server.getAddress();
		write("featured.json", "[" + entry(host, "blue", false, 2) + "," + entry(host, "gold", true, 1) + "]");
		write("hot.json", "[" + entry(host, "red", false, 1) + "]");
		final ThemeActivity store = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		waitFor(() -> grid(store, R.id.featured_gridview).getAdapter().getCount() == 2
				&& grid(store, R.id.service_gridview).getAdapter().getCount() == 1);

		FeaturedPreviewActivity blue = Robolectric.buildActivity(FeaturedPreviewActivity.class,
				clickItem(store, R.id.featured_gridview, 0)).setup().get();
		final ViewPager pager = blue.findViewById(R.id.pager);
		// Two pages, one for each of blue's two images.
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		// the second page shows the image fetched from the server (90x160), not the loading placeholder
		waitFor(() -> ((ImageView) pager.getChildAt(1).findViewById(R.id.preview)).getDrawable().getIntrinsicHeight() == 160);
		blue.findViewById(R.id.download).performClick();
		Intent download = shadowOf(blue).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://" + host + "/blue.apk", download.getDataString());
		// A free theme's download opens its apk URL and closes the preview.
		assertTrue(blue.isFinishing());

		FeaturedPreviewActivity gold = Robolectric.buildActivity(FeaturedPreviewActivity.class,
				clickItem(store, R.id.featured_gridview, 1)).setup().get();
		gold.findViewById(R.id.download).performClick();
		// The pro theme's download starts the guide instead of an apk view, and its preview stays
		// open.
		assertEquals(StartGuideActivity.class.getName(), shadowOf(gold).getNextStartedActivity().getComponent().getClassName());
		assertFalse(gold.isFinishing());

		ServicePreviewActivity red = Robolectric.buildActivity(ServicePreviewActivity.class,
				clickItem(store, R.id.service_gridview, 0)).setup().get();
		assertEquals("red", ((TextView) red.findViewById(R.id.title_text)).getText().toString());
		red.findViewById(R.id.download).performClick();
		// The hot preview downloads from its own entry's URL.
		assertEquals("http://" + host + "/red.apk", shadowOf(red).getNextStartedActivity().getDataString());
	}

	@Test
	public void installingAListedThemeMovesItFromTheFeaturedToTheLocalList() throws Exception {
		String host = server.getAddress();
		// Both themes are free here, so only the install can change the lists.
		write("featured.json", "[" + entry(host, "blue", false, 1) + "," + entry(host, "gold", false, 1) + "]");
		final ThemeActivity store = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		// The local count of 1 is the Default entry alone.
		waitFor(() -> grid(store, R.id.featured_gridview).getAdapter().getCount() == 2
				&& grid(store, R.id.local_gridview).getAdapter().getCount() == 1);

		// BLUE is the package that entry gave "blue", so after the broadcast that theme must move
		// tabs.
		LocalThemesTest.install(LocalThemesTest.BLUE, "com.op.weldator.launchertheme");
		store.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + LocalThemesTest.BLUE)));
		// Blue leaves featured and joins local, while gold stays listed.
		waitFor(() -> grid(store, R.id.featured_gridview).getAdapter().getCount() == 1
				&& grid(store, R.id.local_gridview).getAdapter().getCount() == 2);
		assertEquals("gold", ((ThemeInfo) grid(store, R.id.featured_gridview).getAdapter().getItem(0)).title);
	}
}
