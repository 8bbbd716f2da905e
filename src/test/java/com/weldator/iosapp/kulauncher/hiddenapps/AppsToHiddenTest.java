/*
 * Tests the hidden apps list together with the home screen. LegacyPreferencesTest.startHome
 * launches home with test apps whose packages, as the assertions show, are "com.test." plus the
 * lowercased label, with a ".Main" class. pick() goes through the add dialog, which hides an app
 * that is visible and restores one that is hidden; the home side is checked through its item
 * placement and icon lookup. swipeUp() builds one- or two-finger gestures by hand to reach the
 * hidden apps lock and the preferences from home.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.weldator.iosapp.kulauncher.ActivityPreference;
import com.weldator.iosapp.kulauncher.AppIcon;
import com.weldator.iosapp.kulauncher.Home;
import com.weldator.iosapp.kulauncher.ItemPlacement;
import com.weldator.iosapp.kulauncher.LegacyPreferencesTest;
import com.weldator.iosapp.kulauncher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The hidden apps list behind the pattern: apps picked in the add dialog leave the home screen and
 * are stored as hidden; a tap launches one; unchecking puts it back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsToHiddenTest {

    /**
     * Linear search by label over a raw list of AppIcon; an absent label fails the test with that
     * label as the message.
     */
    static int indexOf(java.util.List apps, String label) {
        for (int i = 0; i < apps.size(); i++) {
            if (label.equals(((AppIcon) apps.get(i)).getLabel())) {
                return i;
            }
        }
        throw new AssertionError(label);
    }

    static void pick(AppsToHidden list, String label) {
        list.findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.dialog_gridview);
        // The grid position is taken from candidateApps, so the dialog's grid must list apps in
        // that order; the click passes no view, only the position and id.
        int position = indexOf(list.candidateApps, label);
        grid.performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedAppIsHiddenLaunchedFromTheListAndRestored() {
        Home home = LegacyPreferencesTest.startHome("Alpha", "Bravo");
        AppsToHidden list = Robolectric.buildActivity(AppsToHidden.class).setup().get();
        assertEquals(0, list.hiddenApps.size());

        pick(list, "Bravo");
        ItemPlacement placement = home.launcherDb.getItemPlacement((AppIcon) list.hiddenApps.get(0));
        // A hidden app keeps a placement whose location is negative, and home no longer finds its
        // icon by package and class.
        assertTrue(placement.location < 0);
        assertEquals(null, home.findIconByKey(new Object[] { "com.test.bravo", "com.test.bravo.Main" }));
        assertEquals(1, list.hiddenApps.size());
        assertEquals(1, ((GridView) list.findViewById(R.id.activity_gridview)).getAdapter().getCount());

        ((GridView) list.findViewById(R.id.activity_gridview)).performItemClick(null, 0, 0);
        Intent launch = shadowOf(list).getNextStartedActivity();
        assertEquals("com.test.bravo.Main", launch.getComponent().getClassName());

        // The hide button clears the "apps_to_hidden" preference.
        list.findViewById(R.id.btn_hidden).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(list).getBoolean("apps_to_hidden", true));

        // Picking the same app again unhides it and gives it back a non-negative location on home.
        pick(list, "Bravo");
        assertEquals(0, list.hiddenApps.size());
        AppIcon back = home.findIconByKey(new Object[] { "com.test.bravo", "com.test.bravo.Main" });
        assertTrue(home.launcherDb.getItemPlacement(back).location >= 0);
    }

    @Test
    public void uninstalledHiddenAppLeavesTheList() {
        LegacyPreferencesTest.startHome("Alpha", "Bravo");
        AppsToHidden list = Robolectric.buildActivity(AppsToHidden.class).setup().get();
        pick(list, "Bravo");
        assertEquals(1, list.hiddenApps.size());

        // The activity is removed from the package manager before the removal broadcast, so both
        // agree that the app is gone.
        shadowOf(list.getPackageManager()).removeActivity(new ComponentName("com.test.bravo", "com.test.bravo.Main"));
        list.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.test.bravo")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.hiddenApps.size());
    }

    /** A quick swipe up over the view with the given number of fingers, 40 px apart. */
    static void swipeUp(View view, int fingers) {
        // Each finger starts at 60% of the view's height, the first at the centre and each next
        // one 40 px to the right. Five moves then raise every finger by 8% of the height, ending
        // at 20%; for a height of 800 that is y 480, then 416, 352, 288, 224 and 160.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = view.getWidth() / 2f + 40 * i;
            coords[i].y = view.getHeight() * 0.6f;
        }
        // DOWN and UP carry one pointer. For two fingers, the second is added with POINTER_DOWN
        // and removed with POINTER_UP, with pointer index 1 shifted into the action.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        if (fingers == 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                    2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Moves are 10 ms apart, from t+15 to t+55, so the whole gesture lasts 62 ms.
        for (int step = 1; step <= 5; step++) {
            for (int i = 0; i < fingers; i++) {
                coords[i].y -= view.getHeight() * 0.08f;
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 + step * 10, MotionEvent.ACTION_MOVE, fingers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        if (fingers == 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                    2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 62, MotionEvent.ACTION_UP, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void twoFingerSwipeUpOnHomeOpensTheHiddenAppsLockAndOneFingerThePreferences() {
        Home home = LegacyPreferencesTest.startHome("Alpha");
        // Two fingers open the lock that guards the hidden apps.
        swipeUp(home.getWindow().getDecorView(), 2);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AppsHiddenUnlockGestureActivity.class.getName(), next.getComponent().getClassName());
        // the 500 ms snap ends (its scroller advances as the window draws) before the next touch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View decor = home.getWindow().getDecorView();
        // The decor view is drawn into an offscreen bitmap of its own size.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // One finger opens the preferences instead.
        swipeUp(home.getWindow().getDecorView(), 1);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPreference.class.getName(), next.getComponent().getClassName());
    }
}
