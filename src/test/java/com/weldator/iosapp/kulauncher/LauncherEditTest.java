/*
 * Edits the home screen of a running Home with hand-built touches and checks both the pages and
 * the launcher database. It covers jiggle mode, moves between slots, pages, the dock and folders,
 * folder creation and renaming, install and removal broadcasts, shortcut tiles, and a recommend
 * tile that downloads from a local HTTP server. Each test adds 26 apps and starts Home through
 * HomeRun. pageWithApp and pageWithTile scroll to the page they find, so the points that slot
 * returns hit the visible page. The touch helpers share downTime, so every event of a gesture
 * carries its ACTION_DOWN time. HomeRun.idleFor and HomeRun.frame let time pass between events, so
 * long presses, drags and drops take effect.
 */
package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Editing the home screen from Home. */
@RunWith(RobolectricTestRunner.class)
public class LauncherEditTest {
	/**
	 * Replaced whenever a test restarts Home to check what was stored.
	 */
	Home home;
	/**
	 * Set on every ACTION_DOWN and reused by the later events of the same gesture.
	 */
	long downTime;

	@Before
	public void setUp() {
		for (int i = 0; i < 26; i++) {
			// (char) ('a' + i) gives apps a to z, labelled App A to App Z.
			HomeRun.addApp("app" + (char) ('a' + i), "App " + (char) ('A' + i));
		}
		home = HomeRun.start();
	}

	/** The centre of slot index on page, in the page scroll view's coordinates. */
	private Point slot(SpringBoardPage page, int index) {
		// getIconLocation is the slot's top-left corner inside the page; adding half an icon and
		// the page's top gives the centre in scroll-view coordinates.
		Point p = page.getIconLocation(index);
		return new Point(p.x + home.layoutConfig.iconSize / 2, p.y + page.getTop() + home.layoutConfig.iconSize / 2);
	}

	/** The page number of the first plain app (no folder, not built in), showing that page. */
	private int pageWithApp() {
		for (int i = 1; i <= home.getPageCount(); i++) {
			if (appIndex(home.getPage(i)) >= 0) {
				// Scrolls to the found page so touches at slot coordinates reach it.
				home.scrollView.scrollTo(i * home.pageWidth, 0);
				return i;
			}
		}
		throw new AssertionError("no app on the pages");
	}

	private int appIndex(SpringBoardPage page) {
		for (int i = 0; i < page.getCount(); i++) {
			AppIcon icon = page.getIcon(i);
			// Skips empty slots, folders, locked icons and invalid icons; -1 means the page has no
			// plain app.
			if (icon != null && !(icon instanceof ItemContainer) && !icon.locked && !icon.invalid) {
				return i;
			}
		}
		return -1;
	}

	private String titles(SpringBoardPage page) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < page.getCount(); i++) {
			// Empty slots show as "-"; the result serves as an assertion message.
			b.append(page.getIcon(i) == null ? "-" : page.getIcon(i).title).append(',');
		}
		return b.toString();
	}

	private void touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		home.scrollView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	private boolean jiggling(SpringBoardPage page) {
		// Reads the page's private state; the tests count a page as jiggling when it equals 3.
		return (Integer) ReflectionHelpers.getField(page, "state") == 3;
	}

	/**
	 * Holds ACTION_DOWN for 700 ms without a release so the long press fires; the caller sends the
	 * moves or the ACTION_UP.
	 */
	private void longPress(Point p) {
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		HomeRun.idleFor(700);
	}

	@Test
	public void longPressJigglesAllPagesAndATapBesideTheIconsStopsIt() {
		assertTrue(home.getPageCount() >= 2);
		SpringBoardPage page = home.getPage(pageWithApp());
		longPress(slot(page, 0));
		assertTrue(home.touchState.isActive());
		// Every page jiggles, not only the one that was pressed.
		for (int i = 1; i <= home.getPageCount(); i++) {
			assertTrue("page " + i, jiggling(home.getPage(i)));
		}
		touch(MotionEvent.ACTION_UP, slot(page, 0).x, slot(page, 0).y);
		HomeRun.idleFor(500);

		// Two pixels in from the bottom-left corner of the scroll view, beside the icons.
		touch(MotionEvent.ACTION_DOWN, 2, home.scrollView.getHeight() - 2);
		touch(MotionEvent.ACTION_UP, 2, home.scrollView.getHeight() - 2);
		assertFalse(home.touchState.isActive());
		for (int i = 1; i <= home.getPageCount(); i++) {
			assertFalse("page " + i, jiggling(home.getPage(i)));
		}
	}

	/** Leaves edit mode with a tap beside the icons; the pages are saved in the background. */
	private void tapBesideIcons() {
		touch(MotionEvent.ACTION_DOWN, 2, home.scrollView.getHeight() - 2);
		touch(MotionEvent.ACTION_UP, 2, home.scrollView.getHeight() - 2);
		HomeRun.waitFor(() -> true);
		HomeRun.idleFor(500);
	}

	/**
	 * Long-presses, moves in five equal steps 50 ms apart, holds 400 ms at the target and then
	 * releases. From (100, 200) to (300, 200) the moves fall at x 140, 180, 220, 260 and 300.
	 */
	private void dragTo(Point from, Point to) {
		longPress(from);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * i / 5, from.y + (to.y - from.y) * i / 5);
			HomeRun.idleFor(50);
		}
		HomeRun.idleFor(400);
		touch(MotionEvent.ACTION_UP, to.x, to.y);
		HomeRun.idleFor(500);
	}

	@Test
	public void dragToAnotherSlotIsSavedAndKeptAfterARestart() throws Exception {
		int pageNumber = pageWithApp();
		SpringBoardPage page = home.getPage(pageNumber);
		int from = appIndex(page);
		int to = from + 2;
		AppIcon app = page.getIcon(from);
		// The drop point is one pixel right of slot to + 1's left edge at icon-centre height, so
		// any landing index from to onward is accepted.
		Point gap = page.getIconLocation(to + 1);
		dragTo(slot(page, from), new Point(gap.x + 1, gap.y + page.getTop() + home.layoutConfig.iconSize / 2));
		int landed = page.indexOf(app);
		assertTrue("landed at " + landed, landed >= to);
		tapBesideIcons();
		// Gives the background save real time to finish before Home is restarted.
		Thread.sleep(300);
		HomeRun.waitFor(() -> true);

		home.finish();
		home = HomeRun.start();
		SpringBoardPage again = home.getPage(pageNumber);
		// After the restart, the same page and index hold the same package, so the new order came
		// from the database.
		assertEquals(app.getPackageName(), again.getIcon(landed).getPackageName());
	}

	private ItemContainer folderOn(SpringBoardPage page) {
		for (int i = 0; i < page.getCount(); i++) {
			if (page.getIcon(i) instanceof ItemContainer) {
				return (ItemContainer) page.getIcon(i);
			}
		}
		return null;
	}

	private String folderTitleInDb(long id) {
		// Returns null when no folder row has this id, which the tests use to show that a folder
		// was deleted.
		android.database.Cursor c = home.launcherDb.database.rawQuery("select title from folders where id = ?", new String[] { Long.toString(id) });
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/** Drops the first app on the page onto the app two slots on: a folder of both. */
	private ItemContainer makeFolder(SpringBoardPage page) {
		int from = appIndex(page);
		AppIcon dragged = page.getIcon(from), target = page.getIcon(from + 2);
		// Dropping one icon's centre on another icon's centre merges the two into a folder.
		dragTo(slot(page, from), slot(page, from + 2));
		HomeRun.idleFor(1000);
		ItemContainer folder = folderOn(page);
		assertNotNull(titles(page), folder);
		java.util.List items = folder.asList();
		assertTrue(items.contains(dragged) && items.contains(target));
		return folder;
	}

	@Test
	public void dropOnAnotherIconMakesAFolder() {
		SpringBoardPage page = home.getPage(pageWithApp());
		assertNull(folderOn(page));
		ItemContainer folder = makeFolder(page);
		// The folder gets a non-empty name on creation, and that name is stored under its
		// container id.
		assertEquals(folder.title, folderTitleInDb(folder.containerId));
		assertTrue(folder.title.length() > 0);
	}

	@Test
	public void folderOpensIsRenamedAndClosesByATapOutside() {
		SpringBoardPage page = home.getPage(pageWithApp());
		ItemContainer folder = makeFolder(page);
		HomeRun.frame(home, 1000);
		// Creating the folder leaves it open, which the test sees as homeState 4; the outside tap
		// later brings it back to 0.
		assertEquals(4, home.homeState);
		// The title is set straight on the edit field; closing the folder must write it to the
		// database.
		home.folderTitleView.titleEdit.setText("Word games");

		touch(MotionEvent.ACTION_DOWN, 2, home.scrollView.getHeight() - 2);
		touch(MotionEvent.ACTION_UP, 2, home.scrollView.getHeight() - 2);
		HomeRun.frame(home, 1000);
		assertEquals(0, home.homeState);
		assertEquals("Word games", folderTitleInDb(folder.containerId));

		// Tapping the closed folder opens it again and makes it Home's current folder.
		int index = page.indexOf(folder);
		Point p = slot(page, index);
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
		HomeRun.frame(home, 1000);
		assertEquals(4, home.homeState);
		assertEquals(folder, home.currentFolder);
	}

	private boolean onScreen(String packageName) {
		for (Object icon : home.collectIcons(true, true)) {
			if (packageName.equals(((AppIcon) icon).getPackageName())) {
				return true;
			}
		}
		return false;
	}

	private boolean inDb(String packageName) {
		// Only rows with dead = 0 count, so a row kept but marked dead counts as removed.
		android.database.Cursor c = home.launcherDb.database.rawQuery("select count(*) from applications where package = ? and dead = 0", new String[] { packageName });
		try {
			c.moveToFirst();
			return c.getInt(0) > 0;
		} finally {
			c.close();
		}
	}

	@Test
	public void installedAppIsPlacedAndRemovedAppTakenOff() {
		HomeRun.addApp("fresh", "Fresh App");
		// The package manager learns of the app first, then the broadcast with a package: URI lets
		// Home place it.
		home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.fresh")));
		HomeRun.waitFor(() -> true);
		assertTrue(onScreen("com.example.fresh"));
		assertTrue(inDb("com.example.fresh"));

		shadowOf(home.getPackageManager()).removePackage("com.example.fresh");
		home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.fresh")));
		HomeRun.waitFor(() -> true);
		assertFalse(onScreen("com.example.fresh"));
		assertFalse(inDb("com.example.fresh"));
		// Removing one app leaves the others in place.
		assertTrue(onScreen("com.example.appe"));
	}

	@Test
	public void titleColourBroadcastRedrawsThePagesWithIt() {
		SpringBoardPage page = home.getPage(pageWithApp());
		AppIcon app = page.getIcon(appIndex(page));
		// The old bitmap reference lets the wait below see the icon drawn again.
		android.graphics.Bitmap before = app.icon;
		assertEquals(android.graphics.Color.WHITE, ((android.graphics.Paint) ReflectionHelpers.callInstanceMethod(page, "getPaintText")).getColor());

		PreferenceHelper.putInt2(home, "conf_title_color", android.graphics.Color.BLACK);
		// The colour is stored first; the broadcast is limited to Home's own package and makes it
		// redraw with the stored colour.
		home.sendBroadcast(new Intent("com_weldator_action_change_title_color").setPackage(home.getPackageName()));
		HomeRun.waitFor(() -> app.icon != before && app.icon != null);
		assertEquals(android.graphics.Color.BLACK, ((android.graphics.Paint) ReflectionHelpers.callInstanceMethod(page, "getPaintText")).getColor());
	}

	/** Sends the system's install-shortcut broadcast for a tile with the given intent (shortcuts allowed). */
	private void installShortcut(String name, Intent target) {
		home.prefs.edit().putBoolean("allowShortcut", true).commit();
		Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		install.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
		// A 48 × 48 bitmap serves as the tile's icon.
		install.putExtra(Intent.EXTRA_SHORTCUT_ICON, android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888));
		home.sendBroadcast(install);
		HomeRun.waitFor(() -> true);
	}

	/** The page number holding the first tile (RecommendIcon), showing that page. */
	private int pageWithTile() {
		for (int i = 1; i <= home.getPageCount(); i++) {
			if (tileIndex(home.getPage(i)) >= 0) {
				home.scrollView.scrollTo(i * home.pageWidth, 0);
				return i;
			}
		}
		throw new AssertionError("no tile on the pages");
	}

	private int tileIndex(SpringBoardPage page) {
		for (int i = 0; i < page.getCount(); i++) {
			if (page.getIcon(i) instanceof RecommendIcon) {
				return i;
			}
		}
		return -1;
	}

	private int shortcutRows() {
		android.database.Cursor c = home.launcherDb.database.rawQuery("select count(*) from shortcuts", null);
		try {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
		}
	}

	@Test
	public void shortcutTileIsDeletedAfterItsConfirmDialog() {
		// A view-intent shortcut adds exactly one row to the shortcuts table.
		installShortcut("Example site", new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://example.com/")));
		assertEquals(1, shortcutRows());
		SpringBoardPage page = home.getPage(pageWithTile());
		int index = tileIndex(page);
		RecommendIcon tile = (RecommendIcon) page.getIcon(index);

		SpringBoardPage appPage = home.getPage(pageWithApp());
		int app = appIndex(appPage);
		// Edit mode is entered by long-pressing and releasing a plain app; then the view scrolls
		// to the tile's page.
		longPress(slot(appPage, app));
		touch(MotionEvent.ACTION_UP, slot(appPage, app).x, slot(appPage, app).y);
		HomeRun.idleFor(500);
		home.scrollView.scrollTo(pageWithTile() * home.pageWidth, 0);
		index = page.indexOf(tile);
		Point corner = page.getIconLocation(index);
		// Two pixels inside the tile cell's top-left corner, where the test expects the delete
		// badge; the confirm dialog comes up.
		touch(MotionEvent.ACTION_DOWN, corner.x + 2, corner.y + page.getTop() + 2);
		touch(MotionEvent.ACTION_UP, corner.x + 2, corner.y + page.getTop() + 2);

		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		HomeRun.waitFor(() -> true);
		// Confirming removes the tile from its page and its row from the database.
		assertEquals(-1, page.indexOf(tile));
		assertEquals(0, shortcutRows());
	}

	/** Installs a tile whose shortcut intent carries the given extras while Home runs (no reload binds it). */
	private RecommendIcon installedTile(String name, Intent data) {
		installShortcut(name, data);
		SpringBoardPage page = home.getPage(pageWithTile());
		return (RecommendIcon) page.getIcon(tileIndex(page));
	}

	private void tap(RecommendIcon tile) {
		SpringBoardPage page = home.getPage(pageWithTile());
		// pageWithTile scrolls to the tile's page before the tap point is computed.
		Point p = slot(page, page.indexOf(tile));
		touch(MotionEvent.ACTION_DOWN, p.x, p.y);
		touch(MotionEvent.ACTION_UP, p.x, p.y);
	}

	@Test
	public void cleanMemoryTileKillsBackgroundAppsAndSpins() {
		RecommendIcon tile = installedTile("Boost", new Intent().putExtra(RecommendIcon.TYPE_KEY, RecommendIcon.CLEAN_MEMORY_TYPE));
		android.app.ActivityManager am = (android.app.ActivityManager) home.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// The only running process is a cached one for appb, so the clean tile's kill request is
		// expected to name that package.
		android.app.ActivityManager.RunningAppProcessInfo idle = new android.app.ActivityManager.RunningAppProcessInfo("com.example.appb", 7, new String[] { "com.example.appb" });
		idle.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(am).setProcesses(java.util.Collections.singletonList(idle));

		tap(tile);
		assertEquals("com.example.appb", shadowOf(am).getBackgroundPackage());
		assertTrue(tile.rotateAnimator.g());
		// after a restart the loader binds the stored tile
		home.finish();
		home = HomeRun.start();
		SpringBoardPage page = home.getPage(pageWithTile());
		tile = (RecommendIcon) page.getIcon(tileIndex(page));
		tap(tile);
		assertTrue(tile.rotateAnimator.g());
	}

	@Test
	public void recommendTileDownloadsPausesResumesAndTheInstalledAppReplacesIt() throws Exception {
		// A 50 000-byte body of 7s stands for the package file.
		byte[] apk = new byte[50000];
		java.util.Arrays.fill(apk, (byte) 7);
		java.util.List<String> requests = new java.util.ArrayList<>();
		// Port 0 on the loopback address lets the system pick a free port, which the download URL
		// reads back.
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// Keeps the first response open until the finally block, so the download stays paused
		// mid-way.
		java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
		server.createContext("/rec.apk", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			requests.add(range == null ? "all" : range);
			if (range == null) {
				// The first request sends half and then stalls, so the download can be paused.
				exchange.sendResponseHeaders(200, apk.length);
				exchange.getResponseBody().write(apk, 0, apk.length / 2);
				exchange.getResponseBody().flush();
				try {
					hold.await(20, java.util.concurrent.TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				exchange.close();
				return;
			}
			// Stripping non-digits from "bytes=25000-" gives 25000; the reply is 206 with the
			// remaining 25 000 bytes.
			int from = Integer.parseInt(range.replaceAll("\\D", ""));
			exchange.sendResponseHeaders(206, apk.length - from);
			exchange.getResponseBody().write(apk, from, apk.length - from);
			exchange.close();
		});
		// A cached pool lets the range request run while the first exchange is still stalled.
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
		try {
			Intent data = new Intent().putExtra(RecommendIcon.TYPE_KEY, "recommendAlone")
					.putExtra("recommendPackageName", "com.example.rec")
					.putExtra("recommendDownloadURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/rec.apk")
					.putExtra("recommenddescribe", "A word game").putExtra("recommendstate", 0);
			RecommendIcon tile = installedTile("Word Game", data);

			tap(tile);
			android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
			assertNotNull(dialog);
			// Confirming the dialog starts the download.
			dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			HomeRun.waitFor(() -> tile.downloadState == DownloadState.DOWNLOADING && tile.progressPercent > 0);
			// A tap while downloading pauses; the next tap resumes with a Range request from the
			// bytes already saved.
			tap(tile);
			HomeRun.waitFor(() -> tile.downloadState == DownloadState.PAUSED);
			tap(tile);
			HomeRun.waitFor(() -> tile.downloadState == DownloadState.FINISHED);
			// Exactly two requests: the full one, then one from the halfway point.
			assertEquals(java.util.Arrays.asList("all", "bytes=" + apk.length / 2 + "-"), requests);
			java.io.File file = new java.io.File(com.weldator.recommend.RecommendManager.getDownloadPath(home, "com.example.rec"));
			assertEquals(apk.length, file.length());
			// Once finished, the stored shortcut intent has recommendstate 2.
			assertEquals(2, home.launcherDb.loadShortcut(tile.itemId, home.layoutConfig).intent.getIntExtra("recommendstate", 0));

			// Tapping the finished tile opens the package installer on the downloaded file.
			tap(tile);
			Intent install = shadowOf(home).getNextStartedActivity();
			assertEquals("application/vnd.android.package-archive", install.getType());
			assertEquals(android.net.Uri.fromFile(file), install.getData());

			// Installing the recommended package puts the app on screen and removes the tile
			// object from every page.
			HomeRun.addApp("rec", "Word Game");
			home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.example.rec")));
			HomeRun.waitFor(() -> true);
			assertTrue(onScreen("com.example.rec"));
			for (Object icon : home.collectIcons(true, true)) {
				assertFalse(icon == tile);
			}
		} finally {
			// Releases the stalled handler before stopping the server.
			hold.countDown();
			server.stop(0);
		}
	}

	/**
	 * Coordinates are relative to the dock, whose events go straight to it.
	 */
	private void touchDock(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		home.dock.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	@Test
	public void iconsMoveOutOfAndIntoTheDockAndStayThereAfterARestart() {
		SpringBoardPage page = home.getPage(pageWithApp());
		int app = appIndex(page);
		longPress(slot(page, app));
		touch(MotionEvent.ACTION_UP, slot(page, app).x, slot(page, app).y);
		HomeRun.idleFor(500);

		// Out of the dock: its first icon is dragged up onto the page.
		int docked = home.dock.getCount();
		AppIcon out = home.dock.getIconAt(0);
		Point d = home.dock.getIconPoint(0);
		float dx = d.x + home.layoutConfig.iconSize / 2, dy = d.y + home.layoutConfig.iconSize / 2;
		touchDock(MotionEvent.ACTION_DOWN, dx, dy);
		// Index getCount is the first free slot after the page's last icon; subtracting the dock's
		// top converts the page point into dock coordinates.
		Point free = page.getIconLocation(page.getCount());
		float fx = free.x + home.layoutConfig.iconSize / 2, fy = free.y + home.layoutConfig.iconSize / 2 - home.dock.getTop();
		for (int i = 1; i <= 5; i++) {
			touchDock(MotionEvent.ACTION_MOVE, dx + (fx - dx) * i / 5, dy + (fy - dy) * i / 5);
			HomeRun.idleFor(50);
		}
		HomeRun.idleFor(400);
		touchDock(MotionEvent.ACTION_UP, fx, fy);
		HomeRun.idleFor(600);
		// The dock loses one icon and that icon now lies on the page.
		assertEquals(docked - 1, home.dock.getCount());
		assertTrue(titles(page), page.indexOf(out) >= 0);

		// Into the dock: a page icon is dragged down into the gap.
		AppIcon in = page.getIcon(appIndex(page));
		Point from = slot(page, page.indexOf(in));
		longPress(from);
		// The moves run at x 4 near the left edge, from the icon's height down to the dock's
		// middle.
		float dockY = home.dock.getTop() + home.dock.getHeight() / 2;
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, 4, from.y + (dockY - from.y) * i / 5);
			HomeRun.idleFor(50);
		}
		HomeRun.idleFor(400);
		touch(MotionEvent.ACTION_UP, 4, dockY);
		HomeRun.idleFor(600);
		assertTrue(home.dock.getIcons().contains(in));
		tapBesideIcons();

		home.finish();
		// After the restart the dock's stored content must still include the moved app.
		home = HomeRun.start();
		boolean found = false;
		for (Object icon : home.dock.getIcons()) {
			found |= icon != null && in.getPackageName().equals(((AppIcon) icon).getPackageName());
		}
		assertTrue(found);
	}

	@Test
	public void dragToTheRightEdgeTurnsToTheNextPage() {
		int pageNumber = pageWithApp();
		SpringBoardPage page = home.getPage(pageNumber);
		AppIcon app = page.getIcon(appIndex(page));
		Point from = slot(page, page.indexOf(app));
		longPress(from);
		// Two pixels in from the right edge of the scroll view.
		int edge = home.scrollView.getWidth() - 2;
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, from.x + (edge - from.x) * i / 5, from.y);
			HomeRun.idleFor(50);
		}
		// Four more moves 250 ms apart keep the finger at the edge, alternating between edge and
		// edge - 1 so each is a real move; the page then turns.
		for (int i = 0; i < 4; i++) {
			HomeRun.idleFor(250);
			touch(MotionEvent.ACTION_MOVE, edge - i % 2, from.y);
		}
		HomeRun.idleFor(700);
		assertEquals(pageNumber + 1, home.getCurrentPageIndex());
		// The drop at mid-width lands on the new page, and the icon leaves its old page.
		touch(MotionEvent.ACTION_MOVE, home.scrollView.getWidth() / 2, from.y);
		HomeRun.idleFor(100);
		touch(MotionEvent.ACTION_UP, home.scrollView.getWidth() / 2, from.y);
		HomeRun.idleFor(600);
		assertTrue(home.getPage(pageNumber + 1).indexOf(app) >= 0);
		assertEquals(-1, page.indexOf(app));
	}

	@Test
	public void badgeOfAnAppStartsItsUninstall() {
		SpringBoardPage page = home.getPage(pageWithApp());
		int index = appIndex(page);
		AppIcon app = page.getIcon(index);
		longPress(slot(page, index));
		touch(MotionEvent.ACTION_UP, slot(page, index).x, slot(page, index).y);
		HomeRun.idleFor(500);

		Point corner = page.getIconLocation(index);
		// ACTION_DOWN alone on the badge corner starts the uninstall request for the app's
		// package.
		touch(MotionEvent.ACTION_DOWN, corner.x + 2, corner.y + page.getTop() + 2);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals("package:" + app.getPackageName(), intent.getDataString());
		touch(MotionEvent.ACTION_UP, corner.x + 2, corner.y + page.getTop() + 2);
		HomeRun.idleFor(500);
		// The page keeps jiggling after the uninstall request.
		assertTrue(jiggling(page));
	}

	/** A touch at (x, y) in the main frame, which holds the pages, the open folder and the dragged icon. */
	private void touchScreen(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		home.workspaceFrame.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	/** Drags the icon in slot from of the open folder to (x, y) in the main frame and lets go. */
	private void dragInFolder(int from, float x, float y) {
		Point p = Home.currentFolderPage(home).getIconLocation(from);
		// The folder's content is centred in the frame, so its x shifts by (frame width -
		// contentWidth) / 2; with 1080 and 1000 that is 40. y adds the folder pager's top.
		float fx = p.x + (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2 + home.layoutConfig.iconSize / 2;
		float fy = p.y + home.folderPager.getY() + home.layoutConfig.iconSize / 2;
		touchScreen(MotionEvent.ACTION_DOWN, fx, fy);
		// Moves start only after the drag controller has taken the icon.
		HomeRun.waitFor(() -> home.iconDragController.isDragging());
		for (int i = 1; i <= 4; i++) {
			touchScreen(MotionEvent.ACTION_MOVE, fx + (x - fx) * i / 4, fy + (y - fy) * i / 4);
			HomeRun.frame(home, 200);
		}
		touchScreen(MotionEvent.ACTION_UP, x, y);
		HomeRun.frame(home, 800);
	}

	/** Drags the first icon of the open folder up out of it (the folder closes) and onto the page's free slot. */
	private void dragOutOfFolder(SpringBoardPage page) {
		Point p = Home.currentFolderPage(home).getIconLocation(0);
		float fx = p.x + (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2 + home.layoutConfig.iconSize / 2;
		float fy = p.y + home.folderPager.getY() + home.layoutConfig.iconSize / 2;
		touchScreen(MotionEvent.ACTION_DOWN, fx, fy);
		HomeRun.waitFor(() -> home.iconDragController.isDragging());
		// A small move first starts the drag; the next move goes 20 px above the pager, and the
		// folder closes while the drag goes on.
		touchScreen(MotionEvent.ACTION_MOVE, fx, fy - 4);
		HomeRun.frame(home, 100);
		touchScreen(MotionEvent.ACTION_MOVE, fx, home.folderPager.getY() - 20);
		HomeRun.frame(home, 800);
		assertEquals(0, home.homeState);
		// The drop goes to the first free slot after the page's last icon.
		Point free = slot(page, page.getCount());
		touchScreen(MotionEvent.ACTION_MOVE, free.x, free.y);
		HomeRun.frame(home, 400);
		touchScreen(MotionEvent.ACTION_UP, free.x, free.y);
		HomeRun.frame(home, 800);
	}

	@Test
	public void iconsReorderInsideAFolderAndDraggingThemAllOutRemovesIt() {
		SpringBoardPage page = home.getPage(pageWithApp());
		ItemContainer folder = makeFolder(page);
		HomeRun.frame(home, 1000);
		SpringBoardPage open = Home.currentFolderPage(home);
		AppIcon first = open.getIcon(0), second = open.getIcon(1);
		Point behind = open.getIconLocation(2);
		// Dropping just past the left edge of the third slot puts the first icon behind the
		// second.
		dragInFolder(0, behind.x + (home.workspaceFrame.getWidth() - home.layoutConfig.contentWidth) / 2 + 2,
				behind.y + home.folderPager.getY() + home.layoutConfig.iconSize / 2);
		assertEquals(java.util.Arrays.asList(second, first), open.getIcons());

		// Closing the folder keeps the new order in the folder itself.
		touch(MotionEvent.ACTION_DOWN, 2, home.scrollView.getHeight() - 2);
		touch(MotionEvent.ACTION_UP, 2, home.scrollView.getHeight() - 2);
		HomeRun.frame(home, 1000);
		assertEquals(java.util.Arrays.asList(second, first), folder.asList());
		// Each pass opens the folder and drags one icon out, leaving one icon and then none.
		for (int left = 1; left >= 0; left--) {
			Point f = slot(page, page.indexOf(folder));
			touch(MotionEvent.ACTION_DOWN, f.x, f.y);
			touch(MotionEvent.ACTION_UP, f.x, f.y);
			HomeRun.frame(home, 1000);
			assertEquals(folder, home.currentFolder);
			dragOutOfFolder(page);
			assertEquals(left, folder.size());
		}
		// The empty folder leaves the page, both apps lie on it, and its database row is gone.
		assertEquals(titles(page), -1, page.indexOf(folder));
		assertTrue(titles(page), page.indexOf(first) >= 0 && page.indexOf(second) >= 0);
		assertNull(folderTitleInDb(folder.containerId));
	}
}
