/*
 * Full-screen lock screen whose real UI is a two-page ViewPager, with the password pad at index 0
 * and the music and notification page at index 1, hosted in a SlideUnlockLayout that is added
 * directly to the window manager; the activity's own content is only a transparent TextView. When
 * it is started without the "flag" extra while ConfigReader reports unlocked, it forwards to the
 * home intent and finishes. All instances share one NotificationController through a static field
 * guarded by the class lock, and incoming notifications become NotificationView rows keyed by
 * notification key. Unlock requests go straight to unlockAndFinish when no password is set and to
 * the pad page otherwise.
 */
package com.weldator.iosapp.lockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.weldator.control.PlayerController;
import com.weldator.control.UpdateTask;
import com.weldator.control.music.activity.MusicControllerView;
import com.weldator.control.music.activity.MusicPlayStatusListener;
import com.weldator.iosapp.common.util.BitmapUtils;
import com.weldator.iosapp.kulauncher.Application;
import com.weldator.iosapp.lockscreen.prefs.AnalyticsKeys;
import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;
import com.weldator.iosapp.lockscreen.util.ConfigReader;
import com.weldator.iosapp.lockscreen.notifications.NotificationController;
import com.weldator.iosapp.lockscreen.notifications.NotificationData;
import com.weldator.iosapp.lockscreen.notifications.NotificationListener;
import com.weldator.iosapp.lockscreen.notifications.NotificationView;
import com.weldator.iosapp.lockscreen.widget.LockScreenListener;
import com.weldator.iosapp.lockscreen.widget.LockScreenView;
import com.weldator.iosapp.lockscreen.widget.PasswordPad;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LockScreenActivity extends Activity implements View.OnClickListener, NotificationListener, LockScreenListener {
    private LayoutInflater layoutInflater;
    private TelephonyManager telephonyManager;
    private View rootView;
    PasswordPad passwordPad;
    /**
     * Registered for call-state changes in onCreate and unregistered in onDestroy.
     */
    private CallStateListener phoneStateListener = new CallStateListener(this);
    ViewPager viewPager;
    List<View> pages;
    private View musicPage = null;
    private MusicControllerView musicView = null;
    private MusicPlayStatusListener musicListener = new MusicTrackListener(this);
    /**
     * When true, the next onResume leaves the music-stopped state alone; every onResume resets it
     * to false.
     */
    private boolean skipResume = false;

    /**
     * The "flag" extra forces the lock screen to show even when ConfigReader reports unlocked.
     */
    boolean hasFlagExtra() {
        return this.getIntent().getBooleanExtra("flag", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Returns before any listener or view is set up, so onDestroy can run with
        // telephonyManager and musicView still null, which is why it checks them.
        if (!hasFlagExtra() && !ConfigReader.isLocked()) {
            launchIntent(null);
            finish();
            return;
        }

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // The class lock makes concurrent instances agree on a single controller; a later instance
        // takes it over by pointing controller.activity at itself, and releaseNotifications
        // compares that field before tearing it down.
        synchronized (LockScreenActivity.class) {
            if (staticNotificationController == null) {
                notificationController = new NotificationController(LockScreenActivity.this, getApplicationContext());
                staticNotificationController = notificationController;
            } else {
                notificationController = staticNotificationController;
                notificationController.activity = LockScreenActivity.this;
            }
        }

        // Mimic a transparent Activity
        TextView tv = new TextView(this);
        tv.setBackgroundColor(Color.TRANSPARENT);
        setContentView(tv);

        layoutInflater = this.getLayoutInflater();

        musicPage = layoutInflater.inflate(R.layout.music_page, null);
        musicView = (MusicControllerView) musicPage.findViewById(R.id.music_controller_view);
        passwordPad = new PasswordPad(this);
        passwordPad.setListener(this);

        musicView.setMusicPlayStatusChangeListener(musicListener);

        // The page order matters: handleUnlockRequest moves to index 0 to reach the pad, and
        // onResume returns to index 1.
        rootView = layoutInflater.inflate(R.layout.lockscreen_view_pager, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.lockscreen_view_pager);

        pages = new ArrayList<View>();
        pages.add(passwordPad);
        pages.add(musicPage);

        // With a password set, the unlock control on the music page is hidden, so unlocking has to
        // go through the pad.
        if (PasswordSetting.hasPassword(this)) {
            musicPage.findViewById(R.id.layout_unlock).setVisibility(View.GONE);
        }

        viewPager.setAdapter(new LockScreenPagerAdapter(this));
        viewPager.setCurrentItem(1);
        viewPager.setOnPageChangeListener(pageListener);

        // Without a password, the pad stays in the pager at index 0 but is hidden.
        if (!PasswordSetting.hasPassword(this)) {
            passwordPad.setVisibility(View.GONE);
        }

        notificationContainer = (ViewGroup) musicPage.findViewById(R.id.notification_container);
        // Set only after notificationContainer is assigned, so onNotificationReceived never adds
        // rows to a null container.
        screenActive = true;

        if (hasFlagExtra() || ConfigReader.isLocked()) {
            return;
        }
        launchIntent(null);
    }

    /**
     * Passing true only detaches this activity and leaves the shared controller and its receiver
     * alive; passing false tears the controller down if this activity still owns it (unregisters
     * the receiver, drops its context, clears its notifications) and always clears the static
     * field.
     */
    private void releaseNotifications(boolean flag) {
        if (notificationController != null) {
            if (!flag) {
                synchronized (LockScreenActivity.class) {
                    if (notificationController.activity == LockScreenActivity.this) {
                        NotificationController controller = notificationController;
                        controller.activity = null;
                        controller.context.unregisterReceiver(controller.receiver);
                        controller.context = null;
                        controller.notifications.clear();
                    }
                    // Cleared even when another instance owned the controller, so the next
                    // onCreate builds a fresh one.
                    staticNotificationController = null;
                }
            } else {
                notificationController.activity = null;
            }
        }
        notificationController = null;

        if (notificationViews != null) {
            notificationViews.clear();
        }
        if (musicView != null) {
            musicView.release();
        }
    }

    // Finishes while leaving the shared notification controller registered
    void releaseAndFinish() {
        // Passes true so that the shared controller keeps receiving for the next lock-screen
        // instance.
        releaseNotifications(true);
        if (overlay != null) {
            overlay.removeFromWindow();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The overlay sits in the window manager rather than in this activity's view tree, so it
        // has to be removed explicitly or it stays on screen after the activity is gone.
        if (overlay != null) {
            overlay.removeFromWindow();
        }

        notificationViews.clear();
        if (musicView != null) {
            musicView.release();
        }
        if (telephonyManager != null) {
            // LISTEN_NONE stops all callbacks to this listener.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    protected void onResume()
    {
        // show over the keyguard and dismiss it
        if (this instanceof Activity) {
           Activity _this = (Activity)this;
           _this.getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        }
         
        super.onResume();

        if (musicView != null) {
            PlayerController playerController = musicView.controller;
            // Reloads the player and posts an UpdateTask on its handler so the controls match the
            // current player state; onPause removes messages with what 1 from the same handler.
            playerController.reloadPlayer();
            playerController.handler.post(new UpdateTask(playerController));
        }

        // The music page is shown as stopped when nothing is playing or when music is disabled by
        // AnalyticsKeys.isMusicEnabled; the cast requires the root of music_page to be a
        // LockScreenView.
        if (!skipResume) {
            ((LockScreenView) musicPage).setMusicStopped(!musicView.controller.isPlaying() || !AnalyticsKeys.isMusicEnabled(this));
        }

        skipResume = false;
        MobclickAgent.onResume(this);

        if (viewPager != null) {
            // Every resume returns to the music page, so the pad is not left showing from an
            // earlier session.
            viewPager.setCurrentItem(1);
            // "_wallpaperbg" holds an index into R.array.wallpapers; 255 selects the user file
            // "lockscreen_wp" in the else branch.
            int preset = LockScreenPrefs.getInt(getApplicationContext(), "_wallpaperbg");
            if(preset != 255) {
                int mResId2 = R.drawable.background;
                // Fallback resource chosen by launcherType, kept when the array lookup below
                // fails.
                if(Application.launcherType == 1) mResId2 = R.drawable.background_theme_2;
                
                try {
                    TypedArray mWallpapers = this.getResources().obtainTypedArray(R.array.wallpapers);
                    int mWallpapersSize = mWallpapers.length();
                    int[] mWallpapersResIds = new int[mWallpapersSize];
                    for (int i = 0; i < mWallpapersSize; i++) {
                        mWallpapersResIds[i] = mWallpapers.getResourceId(i, 0);
                    }
                    mWallpapers.recycle();

                    // An index outside the array throws and the empty catch keeps the fallback;
                    // for example, preset 7 with a 5-entry array leaves the default background.
                    mResId2 = mWallpapersResIds[preset];
                } catch (Exception e) {
                }
                
                BitmapFactory.Options mOptions = new BitmapFactory.Options();
                mOptions.inJustDecodeBounds = true;
                // Two-pass decode: the first pass reads only the bounds, so a sample size can be
                // chosen with the display's pixel count as the limit (1080 x 1920 gives 2073600)
                // before the full bitmap is decoded.
                BitmapFactory.decodeResource(this.getResources(), mResId2, mOptions); // Just get bounds
                Point mMaxDims = BitmapUtils.getDisplaySize(this, new Point());
                mOptions.inSampleSize = BitmapUtils.calculateSampleSize(mOptions, mMaxDims.x * mMaxDims.y);
                mOptions.inJustDecodeBounds = false;
                Bitmap bmp = BitmapUtils.decodeResource(this, mResId2, mOptions);
                bmp = BitmapUtils.prepareWallpaper(this, bmp, true);
                
                BitmapDrawable drawable = new BitmapDrawable(bmp);
                viewPager.setBackgroundDrawable(drawable);
            }
            else {
                FileInputStream in = null;
                try {
                    in = openFileInput("lockscreen_wp");

                    BufferedInputStream mIs = new BufferedInputStream(in);
                    // Marking with Integer.MAX_VALUE lets reset rewind to the start of the file
                    // after the bounds pass, however many bytes it read, so the same stream can be
                    // decoded a second time.
                    mIs.mark(Integer.MAX_VALUE);
                    BitmapFactory.Options mOptions = new BitmapFactory.Options();
                    mOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(mIs, null, mOptions);
                    Point mMaxDims = BitmapUtils.getDisplaySize(this, new Point());
                    mOptions.inSampleSize = BitmapUtils.calculateSampleSize(mOptions, mMaxDims.x * mMaxDims.y);
                    mOptions.inJustDecodeBounds = false;
                    mIs.reset();
                    Bitmap bmp = BitmapFactory.decodeStream(mIs, null, mOptions);
                    
                    mIs.close();
                    
                    bmp = BitmapUtils.prepareWallpaper(this, bmp, true);
                    // A null result from prepareWallpaper falls back to the default resource
                    // instead of clearing the background.
                    if(bmp != null) {
                        BitmapDrawable drawable = new BitmapDrawable(bmp);
                        viewPager.setBackgroundDrawable(drawable);
                    }
                    else {
                        this.setDefaultWallpaper();
                    }
                } catch (Exception e) {
                    this.setDefaultWallpaper();
                } catch (OutOfMemoryError e) {
                    this.setDefaultWallpaper();
                } finally {
                    if(in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (notificationController != null) {
            notificationController.refresh();
        }
    }

    /**
     * Also rewrites the stored preset (index 3 when launcherType is 1, otherwise 0), so the next
     * onResume takes the resource branch instead of retrying a file that failed.
     */
    private void setDefaultWallpaper() {
        if(Application.launcherType == 1) {
            int defaultWallpaperIndex = 3;
            LockScreenPrefs.putInt(this.getApplicationContext(), "_wallpaperbg", defaultWallpaperIndex);

            viewPager.setBackgroundResource(R.drawable.background_theme_2);
        }
        else {
            LockScreenPrefs.putInt(this.getApplicationContext(), "_wallpaperbg", 0);
            viewPager.setBackgroundResource(R.drawable.background);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // hasFlagExtra reads getIntent(), which is still the intent that started the activity
        // because setIntent is not called here.
        if (hasFlagExtra() || ConfigReader.isLocked()) {
            return;
        }
        launchIntent(intent);
    }

    /**
     * Prefers the configured home intent; if it is missing or fails to start, it starts the given
     * intent, or shows a home chooser when none is given. Every path ends in handleUnlockRequest,
     * which unlocks at once without a password and otherwise shows the pad.
     */
    private void launchIntent(Intent intent) {
        Intent configIntent = ConfigReader.getHomeIntent(this);
        if (configIntent != null) {
            try {
                configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(configIntent);
                handleUnlockRequest();
                return;
            } catch (Exception e) {
            }
        }

        if (intent == null) {
            // The "flag-setdefault" extra suppresses the home chooser.
            if (!this.getIntent().getBooleanExtra("flag-setdefault", false)) {
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.MAIN");
                intent2.addCategory("android.intent.category.HOME");
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(Intent.createChooser(intent2, ""));
            }
        } else {
            startActivity(intent);
        }
        handleUnlockRequest();
    }

    @Override
    public void onAttachedToWindow() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onAttachedToWindow();

        // The overlay is built on the application context and receives hostActivity so it can call
        // back into this activity; rootView holding the pager becomes its child before it is added
        // with its own layoutParams.
        overlay = new SlideUnlockLayout(getApplicationContext());
        overlay.addView(rootView);
        overlay.hostActivity = this;
        overlay.windowManager.addView(overlay, overlay.layoutParams);
    }

    private Runnable hideRunnable = new ScreenLockRunnable(this);

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back is swallowed before normal dispatch, so onBackPressed never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    boolean resumeFlag = false;

    /**
     * Reflection on the hidden StatusBarManager: API 16 and below use collapse, later versions use
     * collapsePanels; any failure is printed and ignored.
     */
    final void collapseStatusBar() {
        Object sbservice = getSystemService("statusbar");
        Class statusbarManager;
        try {
            statusbarManager = Class.forName("android.app.StatusBarManager");

            Method collapse;
            if (android.os.Build.VERSION.SDK_INT <= 16) {
                collapse = statusbarManager.getMethod("collapse");
                collapse.setAccessible(true);
                collapse.invoke(sbservice);
            } else {
                collapse = statusbarManager.getMethod("collapsePanels");
                collapse.setAccessible(true);
                collapse.invoke(sbservice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Losing focus while a password is set (for example, when the notification shade is pulled
        // down) collapses the status bar and runs ScreenLockRunnable 100 ms later.
        if (PasswordSetting.hasPassword(this) && !focused) {
            collapseStatusBar();
            new Handler().postDelayed(hideRunnable, 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops pending what-1 messages so the player handler does no updates while the activity
        // is paused.
        musicView.controller.handler.removeMessages(1);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        // Only NotificationView rows register this listener, so the cast holds; the chosen row is
        // fired by unlockAndFinish after unlocking.
        selectedNotification = (NotificationView) view;
        handleUnlockRequest();
    }

    @SuppressLint("InlinedApi")
    @Override
    public final void onNotificationReceived(NotificationData notificationData) {
        // Notifications are ignored until onCreate has finished setting up, and those with a null
        // key are dropped.
        if (screenActive) {
            String key = notificationData.key;
            if (key != null) {
                String title = notificationData.title;
                String content = notificationData.content;

                // One row per key: a repeat notification with the same key updates its existing
                // row instead of adding a new one.
                NotificationView view = (NotificationView) notificationViews.get(key);
                if (view == null) {
                    view = new NotificationView(this);
                    notificationViews.put(key, view);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    notificationContainer.addView(view, -1, -2);
                    view.setOnClickListener(this);
                }

                Drawable drawable;
                if (notificationData.icon == null) {
                    drawable = getResources().getDrawable(R.drawable.ic_notification_default);
                } else {
                    drawable = new BitmapDrawable(notificationData.icon);
                }
                view.setVisibility(View.VISIBLE);
                view.action = notificationData.action;
                view.setIcon(drawable);
                view.setTitle(title);
                view.setContent(content);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu asks to unlock, and the volume keys change the player volume only while the music
        // view is visible; returning true for every key consumes all key-down events.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            handleUnlockRequest();
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            MusicControllerView view = musicView;
            if (view.getVisibility() == View.VISIBLE) {
                view.controller.decreaseVolume();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            MusicControllerView view = musicView;
            if (view.getVisibility() == View.VISIBLE) {
                view.controller.increaseVolume();
            }
        }
        return true;
    }

    NotificationView selectedNotification;
    SlideUnlockLayout overlay;
    private boolean screenActive = false;
    private Map notificationViews = new ConcurrentHashMap();
    private ViewGroup notificationContainer = null;

    /**
     * Fires the chosen notification's PendingIntent before unlocking; if the intent was cancelled,
     * it shows a toast and removes the row, and the map entry is removed only when the
     * notification key equals the intent's target package.
     */
    private void unlockAndFinish() {
        if (selectedNotification != null) {
            PendingIntent pending = selectedNotification.getAction();

            try {
                pending.send();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_left_out);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
                Toast.makeText(this, "失效通知", 0).show();
                String packageName = pending.getTargetPackage();
                notificationViews.remove(packageName);
                notificationContainer.removeView(selectedNotification);
            }
        }

        // Clearing the locked flag makes later launches without the "flag" extra forward straight
        // to home.
        ConfigReader.setLocked(false);
        if (overlay != null) {
            overlay.removeFromWindow();
        }

        // Passes false for a full teardown, because the lock screen is being dismissed.
        releaseNotifications(false);
        finish();
    }

    final void handleUnlockRequest() {
        if (!PasswordSetting.hasPassword(this)) {
            unlockAndFinish();
        } else if (viewPager != null) {
            viewPager.setCurrentItem(0, true);
        }
    }

    @Override
    public final void onPasswordEntered(String password) {
        // A correct password unlocks; if the password was removed in the meantime, any entry
        // unlocks; otherwise the pad shows the error in red.
        if (PasswordSetting.checkPassword(this, password)) {
            unlockAndFinish();
        } else if (!PasswordSetting.hasPassword(this)) {
            unlockAndFinish();
        } else {
            passwordPad.showMessage(R.string.wrong_password, Color.RED);
        }
    }

    @Override
    public final void onPasswordCancel() {
        try {
            // Failures of the fake drag are ignored so that the animated return to the music page
            // below still runs.
            viewPager.beginFakeDrag();
            viewPager.fakeDragBy(1f);
            viewPager.endFakeDrag();
        } catch (Exception e) {}
        viewPager.setCurrentItem(1, true);
        // Clearing the choice means a later unlock does not fire a notification that the user
        // backed away from.
        selectedNotification = null;
    }

    // Swiping back from the pad drops a notification chosen for opening, as cancelling does.
    final void onSwipedToSecondPage() {
        selectedNotification = null;
    }

    /**
     * The listener is given this activity so that page changes can call back into it.
     */
    private ViewPager.OnPageChangeListener pageListener = new LockScreenPageListener(this);
    int defaultPage = 1;

    /**
     * Shared by all instances and accessed under the LockScreenActivity.class lock in onCreate and
     * releaseNotifications.
     */
    private static NotificationController staticNotificationController;
    private NotificationController notificationController;
}
