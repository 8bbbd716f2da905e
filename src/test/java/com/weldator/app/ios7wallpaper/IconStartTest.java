/*
 * Robolectric test that launching IconStart asks the system to preview this app's live wallpaper
 * service and then closes itself.
 */
package com.weldator.app.ios7wallpaper;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IconStartTest {
	@Test
	public void opensTheLiveWallpaperPreviewOfThisServiceAndFinishes() {
		IconStart activity = Robolectric.buildActivity(IconStart.class).setup().get();
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
		// The extra names the wallpaper component the system preview should show, here this app's
		// LiveWallpaperService.
		ComponentName service = started.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
		assertEquals(new ComponentName(activity, "com.weldator.app.ios7wallpaper.LiveWallpaperService"), service);
		assertTrue(activity.isFinishing());
	}
}
