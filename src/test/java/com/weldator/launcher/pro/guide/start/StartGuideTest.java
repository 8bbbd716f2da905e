/*
 * Drives the start guide under Robolectric with the main looper paused, so time only moves when
 * the test calls run. The test checks that the pager has five pages and waits for the activity's
 * own timer to move the pager once. It then jumps to pages 3, 2, 1 and 4, running the looper 5 s
 * each time so that page's animation chain finishes before its views are checked. Last, it taps
 * the download button and checks the view intent that was started and that the guide finishes.
 */
package com.weldator.launcher.pro.guide.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.weldator.launcher.start.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pro start guide: five pages with their animation chains, auto-scroll and the download button. */
@RunWith(RobolectricTestRunner.class)
public class StartGuideTest {

	/**
	 * Moves the paused main looper's clock forward by millis and runs every task due by then, so
	 * delayed runnables and animation frames fire without real waiting.
	 */
	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void pagesPlayTheirAnimationsScrollOnByThemselvesAndDownloadOpensTheProLauncher() throws Exception {
		ActivityController<StartGuideActivity> controller = Robolectric.buildActivity(StartGuideActivity.class).create();
		StartGuideActivity activity = controller.get();
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());

		// the scheduler's first tick (1 s after start) turns from page 2 to page 3
		pager.setCurrentItem(2);
		// Page 2 is set before start so that the first auto-scroll tick begins from a known page
		// and must land on 3.
		controller.start().postCreate(null).resume().visible();
		// Each round sleeps 50 ms of real time and then runs 10 ms of looper time, for at most 100
		// rounds (about 5 s of real time), and stops as soon as the page leaves 2; the real sleep
		// gives work that is not driven by the looper clock time to post its tick.
		for (int n = 0; n < 100 && pager.getCurrentItem() == 2; n++) {
			Thread.sleep(50);
			run(10);
		}
		assertEquals(3, pager.getCurrentItem());
		// 5000 ms is enough for page 3's whole chain to end before its final visibilities are
		// read.
		run(5000);
		// safety lock: three and four scale out, five stays
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.safety_lock_four).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.safety_lock_five).getVisibility());

		// effects: fade, rotate, fade, then the two icons slide in
		pager.setCurrentItem(2);
		// Each jump is followed by the same 5 s run, because the checks read only the state left
		// at the end of a page's chain.
		run(5000);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.effects_two).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.effects_four).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.effects_five).getVisibility());

		// advertising: the phone and the diamond come in, the eight text pieces drop away
		pager.setCurrentItem(1);
		run(5000);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.advert_diamond).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.advert_text_one).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.advert_text_eight).getVisibility());

		pager.setCurrentItem(4);
		run(5000);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.gesture_three).getVisibility());

		// The click has to start an ACTION_VIEW intent whose data is the URL from resources, and
		// finish the guide, as the next three asserts check.
		activity.findViewById(R.id.download_pro_launcher).performClick();
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals(activity.getString(R.string.pro_launcher_download_url), download.getDataString());
		assertTrue(activity.isFinishing());
	}
}
