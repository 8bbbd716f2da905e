/*
 * Shared helpers for the launcher tests. addApp registers launchable apps; start builds Home,
 * waits for its app loader and taps away the first-run overlay. waitFor, idleFor, frame and drag
 * advance the fake clock and the main looper in 16 ms frames, the way a device's time would pass.
 * Table serves rows from a static map, and registerTables clears that map before installing the
 * provider, so rows must be added after registering.
 */
package com.weldator.iosapp.kulauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Test helpers: apps for the package manager, content-provider tables, Home's start and its background work. */
final class HomeRun {

	/** Adds a launcher activity com.example.NAME/.Main labelled label. */
	static ComponentName addApp(String name, String label) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName component = new ComponentName("com.example." + name, "com.example." + name + ".Main");
		// The package is com.example.NAME, and the label goes on both the activity and its
		// application, so either lookup finds it.
		ActivityInfo info = pm.addActivityIfNotPresent(component);
		info.nonLocalizedLabel = label;
		info.applicationInfo.nonLocalizedLabel = label;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(component, filter);
		return component;
	}

	static Home start() {
		Home home = Robolectric.buildActivity(Home.class).setup().visible().get();
		// Done when the loader was never created or cleared, or its AsyncTask has reached
		// FINISHED.
		waitFor(() -> home.appLoader == null || home.appLoader.getStatus() == android.os.AsyncTask.Status.FINISHED);
		dismissOverlay(home);
		return home;
	}

	/** A first start shows the first-run overlay until the first touch: one tap on the dock, as a user would. */
	static void dismissOverlay(Home home) {
		// Only while Home.cacheStale holds is the overlay up. The tap is a down and an up at (2,
		// 2) on the dock, 50 ms apart.
		if (Home.cacheStale) {
			long now = SystemClock.uptimeMillis();
			home.dock.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
			home.dock.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
		}
	}

	/** Runs the main looper (and lets background tasks go on) until the condition holds, at most 10 s. */
	static void waitFor(Callable<Boolean> condition) {
		// The deadline is 60 seconds of real time. Each pass runs one 16 ms frame and then sleeps
		// 10 ms of real time so background threads can progress.
		long end = System.currentTimeMillis() + 60000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out");
				}
				idleFor(16);
				Thread.sleep(10);
			}
		} catch (RuntimeException | Error e) {
			// Runtime exceptions and errors, including an AssertionError from the condition, pass
			// through unchanged; checked exceptions from call() are wrapped.
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// One more frame lets work posted when the condition became true run before returning.
		idleFor(16);
	}

	/**
	 * Lets ms of time pass in 16 ms frames, running what falls due in each (at most 200 tasks a
	 * frame: the scroll animation re-posts itself at once, as on a device, where time moves on).
	 */
	static void idleFor(long ms) {
		org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Time moves in whole frames rounded up: ms = 40 runs frames at t = 0, 16 and 32, so 48 ms
		// pass.
		for (long t = 0; t < ms; t += 16) {
			org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			// Only tasks already due at the new clock run. The cap of 200 stops a task that
			// re-posts itself without delay from spinning forever within one frame.
			for (int i = 0; i < 200 && !looper.isIdle()
					&& looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
				looper.runOneTask();
			}
		}
	}

	/** Lets time pass and draws the window once, as the screen would (scrollers advance on draw). */
	static void frame(android.app.Activity activity, long ms) {
		idleFor(ms);
		View decor = activity.getWindow().getDecorView();
		// Math.max(1, …) is needed because a Bitmap cannot be zero-sized, which a window not yet
		// laid out would be.
		decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()),
				Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
	}

	/** A finger drag on view from (x, y0) to (x, y1) in steps, then release. */
	static void drag(View view, float x, float y0, float y1) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
		// Ten moves, each one frame apart and a tenth of the way: y0 = 0 and y1 = 100 give 10, 20,
		// … 100, followed by the up at y1.
		for (int i = 1; i <= 10; i++) {
			idleFor(16);
			view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y1, 0));
	}

	/** A content provider answering every query on a path with its rows (the projection picks the columns). */
	public static class Table extends ContentProvider {
		/**
		 * Keyed by authority plus path. The map is static, so rows outlive a test until
		 * registerTables clears them.
		 */
		static final Map<String, List<Map<String, Object>>> rows = new HashMap<>();

		static void add(Uri uri, Object... keyValues) {
			Map<String, Object> row = new HashMap<>();
			// Arguments alternate column name and value. An odd count throws
			// ArrayIndexOutOfBoundsException on the last name.
			for (int i = 0; i < keyValues.length; i += 2) {
				row.put((String) keyValues[i], keyValues[i + 1]);
			}
			rows.computeIfAbsent(uri.getAuthority() + uri.getPath(), k -> new ArrayList<>()).add(row);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor's columns are exactly the projection, and a column a row lacks comes back
			// null. Selection, arguments and order are ignored, so a path always returns all its
			// rows in insertion order.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Map<String, Object> row : rows.getOrDefault(uri.getAuthority() + uri.getPath(), new ArrayList<>())) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row.get(projection[i]);
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static void registerTables(String... authorities) {
		Table.rows.clear();
		for (String authority : authorities) {
			Robolectric.setupContentProvider(Table.class, authority);
		}
	}
}
