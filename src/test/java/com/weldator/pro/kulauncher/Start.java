/*
 * Starts one component of the app the way a launch would and writes a PNG of its window. With no
 * -Dstart it resolves the app's own HOME activity and registers sixteen launchable apps in the
 * shadow package manager so the home screen has entries; otherwise it loads the named class. A
 * Service is created and given one start command, and the run ends there. An Activity is taken
 * through its lifecycle, and the main looper is pumped until it stays idle. The decor view is then
 * drawn twice: once to start entrance animations, and once over the wallpaper into
 * target/shot.png.
 */
package com.weldator.pro.kulauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

/** The app's start (README): runs the manifest's HOME activity, or the component named by -Dstart, and saves target/shot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/** The device's launchable apps that the HOME activity shows. */
	private static final String[] APPS = { "com.android.dialer:Phone", "com.android.mms:Messages", "com.android.browser:Browser",
			"com.example.music:Music", "com.android.calendar:Calendar", "com.android.camera2:Camera", "com.example.weather:Weather",
			"com.android.deskclock:Clock", "com.example.notes:Notes", "com.android.calculator2:Calculator", "com.android.settings:Settings",
			"com.example.mail:Mail", "com.example.news:News", "com.example.maps:Maps", "com.example.chat:Chat", "com.example.game:Game" };

	@Test
	public void start() throws Exception {
		// An empty value, the default, means that the manifest's HOME activity is used.
		String name = System.getProperty("start", "");
		if (name.isEmpty()) {
			// setPackage limits resolution to this app, so only a HOME activity declared by this
			// package can be picked.
			Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
			name = info.activityInfo.name;
			ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
			for (String app : APPS) {
				// Each APPS entry is "package:label" and the activity class is the package plus
				// ".Main"; for example "com.android.dialer:Phone" gives
				// com.android.dialer/com.android.dialer.Main labelled Phone.
				ComponentName component = new ComponentName(app.split(":")[0], app.split(":")[0] + ".Main");
				ActivityInfo activity = packages.addActivityIfNotPresent(component);
				activity.nonLocalizedLabel = app.split(":")[1];
				// The label is set on the returned info and then written back, so the package
				// manager reports it for this component.
				packages.addOrUpdateActivity(activity);
				IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
				filter.addCategory(Intent.CATEGORY_LAUNCHER);
				// The MAIN/LAUNCHER filter is what makes these activities appear when launchable
				// apps are queried.
				packages.addIntentFilterForActivity(component, filter);
			}
		}
		// A wrong name makes Class.forName throw, which fails the run.
		Class<?> type = Class.forName(name);
		if (Service.class.isAssignableFrom(type)) {
			// Flags 0 and start id 1 stand for a single ordinary start.
			Robolectric.buildService(type.asSubclass(Service.class)).create().startCommand(0, 1);
			System.out.println("started service " + name);
			return;
		}
		// asSubclass throws ClassCastException when the class is neither a Service nor an
		// Activity.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type.asSubclass(Activity.class)).create();
		// as the system does, an activity that finishes in onCreate is not resumed
		if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
		Activity activity = controller.get();
		// let its background loading finish: run the main looper task by task until it has stayed idle a while
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 10000;
		// Every pass advances the system clock by 4 ms. An idle looper adds one to the idle count,
		// while a busy one resets the count and runs one task. The loop ends after 300 idle passes
		// in a row (1200 ms of clock and at least 600 ms of real sleep) or after 10 s of real
		// time.
		for (int idle = 0; idle < 300 && System.currentTimeMillis() < end; ShadowSystemClock.advanceBy(Duration.ofMillis(4))) {
			if (looper.isIdle()) {
				idle++;
				Thread.sleep(2);
			} else {
				idle = 0;
				looper.runOneTask();
			}
		}
		// This runs anything that the final idle passes left posted within the next 100 ms.
		looper.idleFor(Duration.ofMillis(100));
		View view = activity.getWindow().getDecorView();
		// Math.max(1, ...) keeps createBitmap from getting a zero size, which it rejects, when the
		// view has no width or height.
		Bitmap shot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		// a first frame starts the entrance animations; the picture is taken once they are over
		view.draw(new Canvas(shot));
		looper.idleFor(Duration.ofMillis(1500));
		Canvas canvas = new Canvas(shot);
		// The first frame is cleared to transparent so it cannot show through the final picture.
		canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
		// When no system wallpaper is set this is null, and the background stays transparent.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		if (wallpaper != null) {
			canvas.drawBitmap(Bitmap.createScaledBitmap(wallpaper, shot.getWidth(), shot.getHeight(), true), 0, 0, null);
		}
		view.draw(canvas);
		try (FileOutputStream out = new FileOutputStream("target/shot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The suffix flags an activity that finished itself; such an activity was never resumed
		// above.
		System.out.println("started " + name + (activity.isFinishing() ? " (finished at once)" : "") + ", screenshot: target/shot.png");
	}
}
