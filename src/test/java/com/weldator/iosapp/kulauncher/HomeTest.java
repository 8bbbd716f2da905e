/*
 * Starts the launcher's HOME activity under Robolectric and checks what each start builds: pages,
 * dock, category folders, wallpaper and stored placements. The fake package manager holds seven
 * named apps and 24 numbered ones. Every test starts Home through launch or startHome, which
 * resolve the HOME intent, set the activity up and pump the main looper until loading ends.
 * Interactions are MotionEvents built by hand and sent to the scroll view or the dock. waitFor and
 * settle move the shadow clock on so animations run to their end. The controller field keeps the
 * running activity so a test can destroy it and start a second Home on the same stored data.
 */
package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The launcher's start: Home as the manifest declares it, with the app's Application. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private android.app.Application app;
	/**
	 * Shadow of the app's package manager; setUp assigns it before the first addApp, since every
	 * addApp writes into it.
	 */
	private ShadowPackageManager packages;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		packages = shadowOf(app.getPackageManager());
		// The first-run test expects the first four of these in dock slots 0 to 3 in this order,
		// weather directly on page 1 and calendar in the tool folder.
		addApp("com.android.dialer", "com.android.dialer.DialtactsActivity", "Phone");
		addApp("com.android.mms", "com.android.mms.ConversationList", "Messages");
		addApp("com.android.browser", "com.android.browser.BrowserActivity", "Browser");
		addApp("com.example.music", "com.example.music.Player", "Music");
		addApp("com.example.weather", "com.example.weather.Main", "Weather");
		addApp("com.android.calendar", "com.android.calendar.AllInOneActivity", "Calendar");
		addApp("com.android.vending", "com.android.vending.AssetBrowserActivity", "Store");
		// Tests look these up as com.example.app0 to com.example.app23 with labels App 0 to App
		// 23; together with the named apps they fill more than one page.
		for (int i = 0; i < 24; i++) {
			addApp("com.example.app" + i, "com.example.app" + i + ".Main", "App " + i);
		}
	}

	/**
	 * Registers one launchable activity and gives both the activity and its application the label,
	 * whichever one the launcher reads. addOrUpdateActivity stores the changed labels, and the
	 * ACTION_MAIN/CATEGORY_LAUNCHER filter lets a launcher-intent query return the activity.
	 */
	private void addApp(String pkg, String cls, String label) {
		ComponentName component = new ComponentName(pkg, cls);
		ActivityInfo activity = packages.addActivityIfNotPresent(component);
		activity.nonLocalizedLabel = label;
		activity.applicationInfo.nonLocalizedLabel = label;
		packages.addOrUpdateActivity(activity);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(component, filter);
	}

	/**
	 * Set by every launch; tests use it to pause, stop and destroy the running Home before they
	 * start a second one.
	 */
	private ActivityController<Home> controller;

	/** Starts the HOME activity as a user does: the first-run overlay is touched away. */
	private Home startHome() {
		Home home = launch();
		HomeRun.dismissOverlay(home);
		return home;
	}

	/** Starts the HOME activity and waits until the loader has put the pages up. */
	private Home launch() {
		// setPackage limits resolution to this app, so the launcher's own HOME activity is
		// resolved; its component is then set explicitly on the intent.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
		ComponentName component = app.getPackageManager().resolveActivity(intent, 0).activityInfo.getComponentName();
		// setup runs create, start, postCreate and resume, and visible attaches the window so the
		// views get measured and laid out.
		controller = Robolectric.buildActivity(Home.class, intent.setComponent(component)).setup().visible();
		final Home home = controller.get();
		waitFor(home, new Condition() {
			public boolean done() {
				// All three must hold: Home reports ready, the loader reference has been cleared
				// and no page scroll is still animating.
				return home.ready && home.appLoader == null && !home.isScrollAnimating();
			}
		});
		// the next frame lays out the shown dock
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return home;
	}

	/**
	 * Polled predicate; waitFor calls done before every step, so any side effect it has, such as
	 * drawing, repeats on each step.
	 */
	interface Condition {
		boolean done();
	}

	/** Runs the main looper task by task, 4 ms of clock apart, until the condition holds. */
	private static void waitFor(Home home, Condition condition) {
		// The 30 s limit is wall-clock time, not shadow time, so a condition that never holds
		// fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 30000;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (!condition.done()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// An idle looper means the work is on background threads, so the test sleeps 2 ms to
			// let them post; otherwise exactly one task runs and the condition is checked again
			// after it.
			if (looper.isIdle()) {
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			} else {
				looper.runOneTask();
			}
			// The shadow clock moves 4 ms per step whatever ran, so delayed tasks and animations
			// come due; 250 steps advance one second.
			ShadowSystemClock.advanceBy(Duration.ofMillis(4));
		}
	}

	/**
	 * Returns the first non-folder icon whose intent names a component in pkg, or null when there
	 * is none.
	 */
	private static AppIcon find(Home home, String pkg) {
		Vector icons = home.collectIcons(true, true);
		for (int i = 0; i < icons.size(); i++) {
			AppIcon icon = (AppIcon) icons.get(i);
			if (!(icon instanceof ItemContainer) && icon.intent != null && icon.intent.getComponent() != null
					&& pkg.equals(icon.getPackageName())) {
				return icon;
			}
		}
		return null;
	}

	/**
	 * Returns the first folder among collectIcons(true, false) that contains item, or null.
	 */
	private static ItemContainer folderOf(Home home, AppIcon item) {
		Vector icons = home.collectIcons(true, false);
		for (int i = 0; i < icons.size(); i++) {
			if (icons.get(i) instanceof ItemContainer && ((ItemContainer) icons.get(i)).containsItem(item)) {
				return (ItemContainer) icons.get(i);
			}
		}
		return null;
	}

	/** Page number and slot of an icon lying directly on a page, or null. */
	private static int[] slotOf(Home home, AppIcon icon) {
		for (int i = 1; i <= home.getPageCount(); i++) {
			int index = home.getPage(i).indexOf(icon);
			if (index >= 0) {
				return new int[] { i, index };
			}
		}
		return null;
	}

	@Test
	public void startBuildsTheWorkspaceAndLoadsTheInstalledApps() {
		Home home = startHome();

		// Home registers itself with the application singleton while it starts.
		assertSame(home, Application.getInstance().getHome());
		assertFalse(home.loadingHelper.isShowing());
		assertTrue(home.getPageCount() >= 2);
		Vector icons = home.collectIcons(true, true);
		for (int i = 0; i < icons.size(); i++) {
			Intent intent = ((AppIcon) icons.get(i)).intent;
			assertFalse("the launcher itself has no icon", intent != null && intent.getComponent() != null
					&& Home.class.getName().equals(intent.getComponent().getClassName()));
		}
		assertEquals(View.VISIBLE, home.dock.getVisibility());
		assertEquals(1, home.getCurrentPageIndex());
		// After the first load, every numbered app has a stored placement with a non-negative
		// location.
		for (int i = 0; i < 24; i++) {
			AppIcon icon = find(home, "com.example.app" + i);
			assertNotNull("app " + i, icon);
			assertEquals("App " + i, icon.getLabel());
			ItemPlacement placement = home.launcherDb.getItemPlacement(icon);
			assertNotNull(placement);
			assertTrue(placement.location >= 0);
		}
	}

	@Test
	public void secondStartReloadsTheStoredLayout() {
		Home first = startHome();
		int pages = first.getPageCount();
		// A slot stays null for an app that the first start put inside a folder.
		int[][] slots = new int[24][];
		for (int i = 0; i < 24; i++) {
			slots[i] = slotOf(first, find(first, "com.example.app" + i));
		}
		int rows = first.launcherDb.countApps();
		// Full teardown, so the second start is a new activity that reads the same database.
		controller.pause().stop().destroy();
		addApp("com.example.late", "com.example.late.Main", "Late");

		Home second = startHome();
		// the app installed in between gets a free page slot; the others keep theirs
		assertEquals(rows + 1, second.launcherDb.countApps());
		AppIcon late = find(second, "com.example.late");
		assertNotNull(slotOf(second, late));
		// The stored location is page × ScreenLayout.defaultIconCount + slot; with n icons a page,
		// slot 3 on page 2 is stored as 2n + 3.
		assertEquals(slotOf(second, late)[0] * ScreenLayout.defaultIconCount + slotOf(second, late)[1],
				second.launcherDb.getItemPlacement(late).location);
		for (int i = 0; i < 24; i++) {
			int[] slot = slotOf(second, find(second, "com.example.app" + i));
			// An app that sat in a folder must still not sit directly on a page.
			if (slots[i] == null) {
				assertNull(slot);
			} else {
				assertEquals(slots[i][0], slot[0]);
				assertEquals(slots[i][1], slot[1]);
			}
		}
	}

	@Test
	public void firstStartShowsTheOverlayAroundTheSettingsTileUntilTheFirstTouch() {
		// launch, not startHome, so the first-run overlay is still up.
		Home home = launch();
		// The overlay is drawn on the page that holds the launcher's own icon.
		SpringBoardPage page = home.getPage(slotOf(home, find(home, app.getPackageName()))[0]);
		Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
		// drawn once the tile's zoom has ended
		waitFor(home, () -> {
			page.draw(canvas);
			return Home.pendingPageTarget;
		});
		page.draw(canvas);
		// The shadow canvas records drawn bitmaps by resource name, so the four overlay pictures
		// can be checked by name.
		String drawn = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
		for (String picture : new String[] { "touming", "shou", "settinghere", "iknow" }) {
			assertTrue(picture, drawn.contains("drawable/" + picture));
		}
		HomeRun.dismissOverlay(home);
		// After the overlay is dismissed the cached wallpaper is gone, and a later launch does not
		// fill it again.
		assertNull(Home.cachedWallpaper);

		controller.pause().stop().destroy();
		launch();
		assertNull(Home.cachedWallpaper);
	}

	@Test
	public void firstRunFillsTheDockBuildsCategoryFoldersAndSetsTheWallpaper() {
		// Added before the start so the first run sorts it into the game folder.
		addApp("com.google.android.play.games", "com.google.android.play.games.Main", "Games");
		Home home = startHome();

		AppIcon calendar = find(home, "com.android.calendar");
		ItemContainer folder = folderOf(home, calendar);
		assertNotNull(folder);
		assertEquals(home.getString(R.string.tool), folder.getLabel());
		assertEquals(folder.containerId, home.launcherDb.getItemPlacement(calendar).folderId);
		assertEquals(home.getString(R.string.game), folderOf(home, find(home, "com.google.android.play.games")).getLabel());

		assertEquals("com.android.dialer", home.dock.getIconAt(0).getPackageName());
		assertEquals("com.android.mms", home.dock.getIconAt(1).getPackageName());
		assertEquals("com.android.browser", home.dock.getIconAt(2).getPackageName());
		assertEquals("com.example.music", home.dock.getIconAt(3).getPackageName());
		int[] weather = slotOf(home, find(home, "com.example.weather"));
		// Weather is expected directly on page 1, not inside a folder.
		assertEquals(1, weather[0]);
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	/**
	 * Coordinates are in the scroll view's own space, and the scroll view holds all pages; each
	 * event is recycled after dispatch.
	 */
	private static void touch(Home home, int action, long downTime, long time, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
		home.scrollView.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void tap(Home home, AppIcon icon) {
		// The tap point comes from the icon's location in its page, so the page must be the one on
		// screen, or the touch would land on another page.
		int[] slot = slotOf(home, icon);
		assertEquals(home.getCurrentPageIndex(), slot[0]);
		SpringBoardPage page = home.getPage(slot[0]);
		Point location = page.getIconLocation(slot[1]);
		float x = location.x + home.layoutConfig.iconSize / 2f;
		float y = location.y + page.getTop() + home.layoutConfig.iconSize / 2f;
		long now = SystemClock.uptimeMillis();
		touch(home, MotionEvent.ACTION_DOWN, now, now, x, y);
		touch(home, MotionEvent.ACTION_UP, now, now + 50, x, y);
		// Idling runs the click handling that Home posts after ACTION_UP.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tapOnAnIconStartsItsAppOrSaysItCannotRun() {
		Home home = startHome();
		AppIcon weather = find(home, "com.example.weather");
		// With activity checking on, starting an intent that resolves to no activity throws, so
		// tapping the removed weather app reaches the toast path.
		shadowOf(app).checkActivities(true);

		tap(home, weather);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(new ComponentName("com.example.weather", "com.example.weather.Main"), started.getComponent());

		AppIcon settings = find(home, app.getPackageName());
		tap(home, settings);
		started = shadowOf(home).getNextStartedActivity();
		assertEquals("com.weldator.iosapp.kulauncher.activity.SettingsActivity4Launcher", started.getComponent().getClassName());
		assertEquals(0x14000000, started.getFlags());

		AppIcon store = find(home, "com.android.vending");
		// Scrolls to the store icon's page so tap's page assertion holds.
		home.scrollView.scrollTo(slotOf(home, store)[0] * home.pageWidth, 0);
		tap(home, store);
		started = shadowOf(home).getNextStartedActivity();
		assertEquals("com.android.vending", started.getComponent().getPackageName());
		assertEquals("from_desktop", started.getStringExtra("go_ms_from"));

		home.scrollView.scrollTo(home.pageWidth, 0);
		// The package is removed but its icon stays, so the tap fails to start anything and shows
		// the cannot-run toast.
		packages.removePackage("com.example.weather");
		tap(home, weather);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.message_cannot_run), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDockPressOpensItsAppOnlyWhenReleasedNotWhenCancelled() {
		Home home = startHome();
		Point point = home.dock.getIconPoint(0);
		float x = point.x + home.layoutConfig.iconSize / 2f, y = point.y + home.layoutConfig.iconSize / 2f;
		// Clears activities started earlier, so only this test's presses are counted.
		shadowOf(home).clearNextStartedActivities();
		// CANCEL runs first and UP second; exactly one start is expected, the one from the UP
		// pass.
		for (int action : new int[] { MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			home.dock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
			home.dock.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, action, x, y, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(home.dock.getIconAt(0).intent.getComponent(), shadowOf(home).getNextStartedActivity().getComponent());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	private static void fling(Home home, float fromX, float toX) {
		float y = home.scrollView.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		touch(home, MotionEvent.ACTION_DOWN, now, now, fromX, y);
		// The two moves sit at one third and two thirds of the way; from 95 to 5 they fall at 65
		// and 35, all within 30 ms.
		touch(home, MotionEvent.ACTION_MOVE, now, now + 10, (fromX * 2 + toX) / 3, y);
		touch(home, MotionEvent.ACTION_MOVE, now, now + 20, (fromX + toX * 2) / 3, y);
		touch(home, MotionEvent.ACTION_UP, now, now + 30, toX, y);
	}

	private static void settle(final Home home) {
		waitFor(home, new Condition() {
			public boolean done() {
				return !home.isScrollAnimating();
			}
		});
	}

	@Test
	public void flingTurnsThePageAndTheDotsFollow() {
		Home home = startHome();
		int width = home.pageWidth;

		// a fling after a drag past half a page still turns one page
		fling(home, width * 0.95f, width * 0.05f);
		settle(home);
		assertEquals(2, home.getCurrentPageIndex());
		// Page i rests at scrollX i × width, so page 1 sits one width in.
		assertEquals(2 * width, home.scrollView.getScrollX());
		// The dock's dot index is zero-based: page 2 lights dot 1.
		assertEquals(1, ((Integer) ReflectionHelpers.getField(home.dock, "currentPage")).intValue());

		fling(home, width * 0.2f, width * 0.8f);
		settle(home);
		assertEquals(1, home.getCurrentPageIndex());
		assertEquals(width, home.scrollView.getScrollX());
		assertEquals(0, ((Integer) ReflectionHelpers.getField(home.dock, "currentPage")).intValue());

		// at the first page a fling back bounces and settles on the first page again
		fling(home, width * 0.2f, width * 0.8f);
		settle(home);
		assertEquals(width, home.scrollView.getScrollX());

		// dragged past the last page, a fling bounces and settles on the last page
		int last = home.getPageCount();
		// Starts a quarter page past the last page, so the fling has to bounce back.
		home.scrollView.scrollTo(last * width + width / 4, 0);
		fling(home, width * 0.8f, width * 0.2f);
		settle(home);
		assertEquals(last * width, home.scrollView.getScrollX());
		assertEquals(last - 1, ((Integer) ReflectionHelpers.getField(home.dock, "currentPage")).intValue());
		// A rightward fling from the last page goes back exactly one page.
		fling(home, width * 0.05f, width * 0.95f);
		settle(home);
		assertEquals((last - 1) * width, home.scrollView.getScrollX());
	}

	@Test
	public void theDockDrawsItsIconsAndPageDots() {
		Home home = startHome();
		DockBar dock = home.dock;
		Canvas canvas = new Canvas(Bitmap.createBitmap(dock.getWidth(), dock.getHeight(), Bitmap.Config.ARGB_8888));
		dock.draw(canvas);

		// each dock icon is painted as one cell bitmap of the icon pool, and one dot a page
		ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) Shadow.extract(canvas);
		// Each dock icon shows up as one line for a bitmap of dock height by total height; lines
		// with that prefix are counted.
		String cell = "Bitmap (" + home.layoutConfig.getDockHeight() + " x " + home.layoutConfig.getTotalHeight() + ")";
		int cells = 0;
		for (String line : drawn.getDescription().split("\n")) {
			if (line.startsWith(cell)) {
				cells++;
			}
		}
		assertEquals(4, dock.getCount());
		assertEquals(dock.getCount(), cells);
		// One oval is drawn per page, one dot each.
		assertEquals(home.getPageCount(), drawn.getOvalPaintHistoryCount());
	}

	@Test
	public void screenStateInvalidateLowMemoryAndCleanup() {
		Home home = startHome();

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.screenOff);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.screenOff);

		SpringBoardPage page = home.getCurrentPage();
		// Clears the flag so that only the time tick's invalidation is seen.
		shadowOf(page).clearWasInvalidated();
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(page).wasInvalidated());

		// low memory frees the folder pictures of a page that is off screen
		ItemContainer folder = folderOf(home, find(home, "com.android.calendar"));
		SpringBoardPage folderPage = home.getPage(slotOf(home, folder)[0]);
		// The folder's page must be off screen, since low memory frees pictures only there.
		assertTrue(folderPage != home.getCurrentPage());
		// Drawing the page builds folder.icon first, so freeing it can be observed.
		folderPage.draw(new Canvas());
		assertNotNull(folder.icon);
		app.onLowMemory();
		assertNull(folder.icon);

		home.finish();
		controller.pause().stop().destroy();
		// Idling runs the cleanup posted during destroy, which clears the renderer caches.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(home.pageRenderer.iconCache);
		assertNull(home.pageRenderer.cache);
	}

	@Test
	public void homeStartsTheLockScreenServiceOnlyWhileTheLockScreenIsEnabled() {
		HomeRun.start();
		// With the lock-screen preference unset, starting Home starts no service.
		assertNull(shadowOf(app).getNextStartedService());
		// commit writes synchronously, so the next start reads the preference.
		android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_kulockscreen_enable", true).commit();
		HomeRun.start();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("com.weldator.iosapp.lockscreen.service.LockScreenService", service.getComponent().getClassName());
		// The service has to be created and started for its screen-off handling to run; the
		// screen-off broadcast then starts the lock activity.
		Robolectric.buildService(com.weldator.iosapp.lockscreen.service.LockScreenService.class, service).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("com.weldator.iosapp.lockscreen.LockScreenActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
