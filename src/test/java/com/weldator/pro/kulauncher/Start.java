package com.weldator.pro.kulauncher;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's start (README): runs the manifest's HOME activity, or the component named by -Dstart, and saves target/shot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		String name = System.getProperty("start", "");
		if (name.isEmpty()) {
			Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
			name = info.activityInfo.name;
		}
		Class<?> type = Class.forName(name);
		if (Service.class.isAssignableFrom(type)) {
			Robolectric.buildService(type.asSubclass(Service.class)).create().startCommand(0, 1);
			System.out.println("started service " + name);
			return;
		}
		Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().visible().get();
		View view = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/shot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("started " + name + (activity.isFinishing() ? " (finished at once)" : "") + ", screenshot: target/shot.png");
	}
}
