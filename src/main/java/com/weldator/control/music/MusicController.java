/*
 * Base player controller that works without any connection to the player. Commands are sent as
 * ACTION_MEDIA_BUTTON down/up broadcast pairs aimed at packageName, and playing state comes from
 * AudioManager. init must be called first, since the other instance methods read the context and
 * package it stores; release only drops the listener. Subclasses override the commands,
 * getConnectionState and the position and duration methods when they can reach the player
 * directly.
 */
package com.weldator.control.music;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.weldator.pro.kulauncher.R;

import java.util.List;

public class MusicController {

    protected Context context;
    protected TrackListener callback;
    protected String packageName;
    protected String appLabel;
    protected boolean playing;
    protected long position;
    protected long duration;

    public void init(Context context, TrackListener callback, String packageName) {
        this.context = context;
        this.callback = callback;
        this.packageName = packageName;
        this.position = -1L;
        // fallback label until the player's own label is found
        this.appLabel = context.getString(R.string.system_player_label);
        try {
            PackageManager pm = this.context.getPackageManager();
            // getApplicationInfo throws for a package that is not installed, which leaves the
            // fallback label in place.
            ApplicationInfo application = pm.getApplicationInfo(this.packageName, 0);
            this.appLabel = pm.getApplicationLabel(application).toString();
        } catch (Exception e) {
        }
    }

    public void release() {
        callback = null;
    }

    /**
     * Exceptions, such as a null launch intent for a package without one, are caught and reported
     * as false.
     */
    private boolean launchApp() {
        boolean launched = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startService(intent);
            launched = true;
        } catch (Exception e) {
            // handle exception
        }
        return launched;
    }

    public static boolean launchPlayerApp(Context context, MusicController mPlayer) {
        return launchPackage(context, mPlayer.packageName);
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launcher activity; addFlags
     * then throws and the catch returns false. NEW_TASK is required when starting an activity from
     * a non-Activity context.
     */
    public static boolean launchPackage(Context context, String packageName) {
        boolean launched = false;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            launched = true;
        } catch (Exception e) {
            // handle exception
        }
        return launched;
    }

    /**
     * Static, so it is shared by every controller in the process: only the first launchOrResume
     * call anywhere takes the opening path.
     */
    private static boolean launched = false;

    // The first call opens the player unless it is already running; later calls only start it quietly.
    public final boolean launchOrResume() {
        if (!launched) {
            launched = true;
            if (!TextUtils.isEmpty(packageName)) {
                ActivityManager manager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // Scans up to 100 running tasks. If the player is the top or base activity of any
                // of them, it is left alone and false is returned.
                List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo task : tasks) {
                    if (task.topActivity.getPackageName().equals(packageName)
                            || task.baseActivity.getPackageName().equals(packageName)) {
                        return false;
                    }
                }
                return launchPackage(context, packageName);
            }
            return false;
        } else {
            launchApp();
            return false;
        }
    }

    /**
     * True for states 0 and 1. The base state is 1, so a plain controller always counts as
     * supported.
     */
    public final boolean isSupported() {
        return getConnectionState() != 2;
    }

    /**
     * togglePlayback and pauseOrResume send the same HEADSETHOOK key, so in this class the two
     * commands behave identically.
     */
    public void togglePlayback() {
        sendMediaKey(context, KeyEvent.KEYCODE_HEADSETHOOK, packageName);
    }

    public void pauseOrResume() {
        sendMediaKey(context, KeyEvent.KEYCODE_HEADSETHOOK, packageName);
    }

    public void previous() {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS, packageName);
    }

    public void next() {
        sendMediaKey(context, KeyEvent.KEYCODE_MEDIA_NEXT, packageName);
    }

    /**
     * isMusicActive reports whether any app is playing music, not this player specifically.
     */
    public boolean isPlaying() {
        this.playing = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE))
                .isMusicActive();
        return this.playing;
    }

    // 0: connected to the player's service, 1: not connected, 2: not supported
    public int getConnectionState() {
        return 1;
    }

    public long getPosition() {
        return this.position;
    }

    public long queryPosition(long pos) {
        return 0L;
    }

    public long getDuration() {
        return this.duration;
    }

    /**
     * Sends a key-down event and then a key-up event, each timestamped when it is sent. A null or
     * empty packageName leaves the intent unaddressed, so any media-button receiver can get it.
     */
    public static void sendMediaKey(Context context, int keyCode, String packageName) {
        long when = SystemClock.uptimeMillis();
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(when, when,
                KeyEvent.ACTION_DOWN, keyCode, 0));
        if (!TextUtils.isEmpty(packageName)) {
            downIntent.setPackage(packageName);
        }
        context.sendBroadcast(downIntent);

        when = SystemClock.uptimeMillis();
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(when, when,
                KeyEvent.ACTION_UP, keyCode, 0));
        if (!TextUtils.isEmpty(packageName)) {
            upIntent.setPackage(packageName);
        }
        context.sendBroadcast(upIntent);
    }
}
