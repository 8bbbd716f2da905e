/*
 * Drives LockScreenActivity under Robolectric through each way it can be left or used: sliding,
 * the passcode pad, the menu key, a tapped notification, a ringing phone and a camera drag, plus
 * its music controls and wallpaper. Every test starts with ConfigReader marked locked and builds
 * the activity through lock(). lock() passes the same "flag" extra that LockScreenService sends
 * and then drains the main looper, so posted startup work has run before any assertion. An unlock
 * is confirmed by two effects together: isFinishing() turns true and ConfigReader.isLocked() turns
 * false. Helpers from PasswordSettingTest, NotificationChooserTest and MusicPlayerSelectorTest
 * type digits, fake installed packages and build posted notifications.
 */
package com.weldator.iosapp.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.weldator.control.MusicPlayerSelectorTest;
import com.weldator.iosapp.lockscreen.notifications.NotificationsService;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weldator.iosapp.lockscreen.util.ConfigReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Unlocking the lock screen as LockScreenService starts it. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The locked state is set through a static call, so a later isLocked() of false proves the
		// activity itself cleared it rather than some earlier state.
		ConfigReader.setLocked(true);
	}

	private void setPasscode(String code) {
		// commit() writes synchronously, so the passcode is already stored when the activity reads
		// it during creation. An empty string counts as no passcode, as
		// menuKeyUnlocksOnlyWithoutPasscode shows.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PASSWORD_TAG", code).commit();
	}

	private LockScreenActivity lock() {
		// LockScreenServiceTest asserts that the service puts "flag" true on its start intent, so
		// this matches a real start.
		Intent intent = new Intent(app, LockScreenActivity.class).putExtra("flag", true);
		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, intent);
		// setup() runs the whole create, start and resume sequence before the activity is
		// returned.
		LockScreenActivity activity = controller.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Drags the pager from the lock page towards the pad page by a share of its width. */
	private static void swipeToPad(LockScreenActivity activity, float share) {
		ViewPager pager = activity.viewPager;
		pager.beginFakeDrag();
		// A positive offset drags the content rightward, towards the lower page index. The lock
		// page is item 1 and the pad is item 0, so a share of 0.7 moves 70% of the width and
		// settles on page 0.
		pager.fakeDragBy(pager.getWidth() * share);
		pager.endFakeDrag();
		// One second of looper time lets the settle animation finish and the page-change callbacks
		// fire before the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void slidingUnlocksWithoutPasscode() {
		LockScreenActivity activity = lock();
		// The activity opens on page 1, the lock page. The pad lives on page 0.
		assertEquals(1, activity.viewPager.getCurrentItem());
		// With no passcode stored, reaching the pad page is enough to unlock.
		swipeToPad(activity, 0.7f);
		assertTrue(activity.isFinishing());
		assertFalse(ConfigReader.isLocked());
	}

	@Test
	public void withPasscodeOnlyTheRightDigitsUnlock() {
		setPasscode("2580");
		LockScreenActivity activity = lock();
		// The layout_unlock view is hidden while a passcode is set.
		assertEquals(View.GONE, activity.overlay.findViewById(R.id.layout_unlock).getVisibility());
		swipeToPad(activity, 0.7f);
		// With a passcode, the swipe lands on the pad page but does not finish the activity.
		assertFalse(activity.isFinishing());
		assertEquals(0, activity.viewPager.getCurrentItem());
		PasswordSettingTest.type(activity.passwordPad, "1111");
		// A wrong four-digit entry shows the wrong_password text and keeps the screen up.
		assertTrue(PasswordSettingTest.shows(activity.passwordPad, activity.getString(R.string.wrong_password)));
		assertFalse(activity.isFinishing());
		// After a wrong attempt the pad takes a fresh entry, and the right digits unlock.
		PasswordSettingTest.type(activity.passwordPad, "2580");
		assertTrue(activity.isFinishing());
		assertFalse(ConfigReader.isLocked());
	}

	@Test
	public void startedWhileUnlockedWithPasscodeItClosesAgain() {
		setPasscode("2580");
		// A passcode combined with an unlocked state makes the activity finish during onCreate.
		// The intent here carries no "flag" extra.
		ConfigReader.setLocked(false);
		// finishing in onCreate, the activity gets no onResume and goes straight to onDestroy
		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, new Intent(app, LockScreenActivity.class)).create();
		assertTrue(controller.get().isFinishing());
		// Destroying ends the lifecycle that the early finish began.
		controller.destroy();
	}

	@Test
	public void menuKeyUnlocksOnlyWithoutPasscode() {
		setPasscode("2580");
		LockScreenActivity activity = lock();
		// Calling onKeyDown directly skips the normal key dispatch and tests only the activity's
		// own handling.
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(activity.isFinishing());
		assertTrue(ConfigReader.isLocked());

		// Clearing the passcode only affects a newly built activity, so a second instance is
		// locked while the first is left open.
		setPasscode("");
		LockScreenActivity open = lock();
		open.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(open.isFinishing());
	}

	@Test
	public void tappedNotificationUnlocksAndOpensIt() throws Exception {
		LockScreenActivity activity = lock();
		Intent target = new Intent(Intent.ACTION_VIEW).setClassName("com.example.chat", "com.example.chat.Main");
		AccessibilityEvent event = NotificationChooserTest.posted("com.example.chat", "Ann");
		((Notification) event.getParcelableData()).contentIntent =
				PendingIntent.getActivity(app, 0, target, PendingIntent.FLAG_IMMUTABLE);
		// A freshly built NotificationsService receives the event. The lock screen shows it only
		// after the looper is drained, so delivery goes through posted work.
		Robolectric.buildService(NotificationsService.class).create().get().onAccessibilityEvent(event);
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup container = (ViewGroup) activity.overlay.findViewById(R.id.notification_container);
		assertEquals(1, container.getChildCount());
		// Clicking the row both unlocks and sends the notification's contentIntent, which
		// Robolectric records as a started activity.
		container.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(ConfigReader.isLocked());
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.chat.Main", opened.getComponent().getClassName());
	}

	/**
	 * Counts recorded ACTION_MEDIA_BUTTON broadcasts addressed to packageName that carry keyCode.
	 * The broadcast list is never cleared, so each count covers the whole test. The counts stay
	 * separate only because each button uses a different key code.
	 */
	private int keysSent(String packageName, int keyCode) {
		int count = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && packageName.equals(intent.getPackage())) {
				KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				count += key.getKeyCode() == keyCode ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void musicControlsDriveTheChosenPlayer() {
		// The package must both exist in the package manager and be registered as a player before
		// the controls will target it.
		NotificationChooserTest.install("com.example.tunes", "Tunes");
		MusicPlayerSelectorTest.addPlayer("com.example.tunes", "Tunes");
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// The volume starts at 3. One volume-up click gives 4, and two volume-down keys bring it
		// to 2.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		// Music must be active when the activity starts, or the controller view is not made
		// visible.
		shadowOf(audio).setIsMusicActive(true);
		LockScreenActivity activity = lock();
		View music = activity.overlay.findViewById(R.id.music_controller_view);
		assertEquals(View.VISIBLE, music.getVisibility());
		music.findViewById(R.id.bt_play_selector).performClick();
		// Each button click is expected to produce two matching broadcasts for the chosen player.
		assertEquals(2, keysSent("com.example.tunes", KeyEvent.KEYCODE_HEADSETHOOK));
		music.findViewById(R.id.bt_play_next).performClick();
		assertEquals(2, keysSent("com.example.tunes", KeyEvent.KEYCODE_MEDIA_NEXT));
		music.findViewById(R.id.bt_play_previous).performClick();
		assertEquals(2, keysSent("com.example.tunes", KeyEvent.KEYCODE_MEDIA_PREVIOUS));

		music.findViewById(R.id.bt_volume_up).performClick();
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// A metachanged broadcast from the player carries the track name. The title view shows it,
		// and the artist view shows the player's label "Tunes".
		app.sendBroadcast(new Intent("com.example.tunes.metachanged").putExtra("track", "Song"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Song", ((TextView) music.findViewById(R.id.tv_track_title)).getText().toString());
		assertEquals("Tunes", ((TextView) music.findViewById(R.id.tv_track_artist)).getText().toString());
	}

	@Test
	public void volumeKeyWorksWhenTheChosenPlayerIsNotInstalled() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		shadowOf(audio).setIsMusicActive(true);
		lock().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void ringingPhoneStepsTheLockScreenAside() {
		LockScreenActivity activity = lock();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		// Setting the call state notifies registered listeners. The idle call delivers that notice
		// to the activity.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void draggingUpFromTheCameraOpensTheCamera() {
		LockScreenActivity activity = lock();
		SlideUnlockLayout overlay = activity.overlay;
		View camera = overlay.findViewById(R.id.lockscreen_camera_image);
		assertNotNull(camera);
		int[] at = new int[2];
		camera.getLocationOnScreen(at);
		// This is the centre of the camera icon in screen coordinates, where the drag begins.
		float x = at[0] + camera.getWidth() / 2f, y = at[1] + camera.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		// The gesture is a down on the icon, moves up by 40% and then 70% of the overlay height,
		// and an up, spaced 50 ms apart.
		overlay.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		overlay.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, y - overlay.getHeight() * 0.4f, 0));
		overlay.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, y - overlay.getHeight() * 0.7f, 0));
		overlay.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, x, y - overlay.getHeight() * 0.7f, 0));
		// Three seconds of looper time let the release animation run before the camera start is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, opened.getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void chosenWallpaperIsShownBehindTheLockScreen() {
		// A stored value of 2 selects a built-in wallpaper. NATIVE graphics mode is needed so that
		// real pixels are decoded and getPixel returns image data.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("_wallpaperbg", 2).commit();
		LockScreenActivity activity = lock();
		Bitmap shown = ((BitmapDrawable) activity.viewPager.getBackground()).getBitmap();
		// The expected colour is the centre pixel of that built-in picture.
		assertEquals(0xffc0601c, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	@Test
	public void unreadableSavedWallpaperFallsBackToTheDefault() {
		// WallpaperTest shows that 255 is the value stored for a gallery picture. Deleting the
		// "lockscreen_wp" file leaves that choice with nothing to load.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("_wallpaperbg", 255).commit();
		new java.io.File(app.getFilesDir(), "lockscreen_wp").delete();
		lock();
		// Finding no file, the activity resets the stored choice to 0.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("_wallpaperbg", -1));
	}
}
