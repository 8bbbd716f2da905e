/*
 * Drives the launcher's settings screen. onCreate binds each row and toggle and registers a
 * receiver for admin-status broadcasts. onResume brings the toggles back in line with stored
 * preferences and system state, and onClick and onCheckedChanged turn user actions into activity
 * launches, preference writes, service starts and broadcasts. Icon size and title color are chosen
 * in a WallpaperChooserDialog that reports back through onItemSelected with the type code it was
 * opened with. The update check shares progressDialog and appContext with AppUpdateListener.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.common.view.iOS7SettingsTitleBar;
import com.weldator.iosapp.kulauncher.Analytics;
import com.weldator.iosapp.kulauncher.Application;
import com.weldator.iosapp.kulauncher.BackgroundService;
import com.weldator.iosapp.kulauncher.MockHome;
import com.weldator.iosapp.kulauncher.PreferenceHelper;
import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.UpdateChecker;
import com.weldator.iosapp.kulauncher.dialog.LiveWallpaperDialog;
import com.weldator.iosapp.kulauncher.dialog.SelectionListener;
import com.weldator.iosapp.kulauncher.dialog.WallpaperChooserDialog;
import com.weldator.iosapp.kulauncher.utilities.DeviceUtils;
import com.weldator.iosapp.lockscreen.SettingsActivity;
import com.weldator.iosapp.lockscreen.prefs.AnalyticsKeys;
import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;
import com.weldator.iosapp.lockscreen.recevier.LockScreenReceiver;
import com.weldator.iosapp.lockscreen.service.LockScreenService;
import com.weldator.themestore.activity.ThemeActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity4Launcher extends BaseActivity implements android.view.View.OnClickListener,
        android.widget.CompoundButton.OnCheckedChangeListener, SelectionListener {

    private iOS7SettingsTitleBar titleBar;
    private ToggleButton lockScreenToggle,
            defaultLauncherToggle,
            notificationToggle,
            entryAnimationToggle,
            swingEffectToggle,
            yRotateToggle;
    private View lockScreenSettingsRow;
    private View wallpaperRow;
    private View effectRow;
    private View themeRow;
    private View checkUpdateRow;
    private View updateBadge;
    private View aboutRow;
    private View feedbackRow;
    private View deviceAdminRow;
    private View liveWallpaperRow;
    private View uninstallRow;
    private View gestureRow, iconSizeRow, titleColorRow;

    /**
     * Package-private so AppUpdateListener can hide it when the update result arrives. Null until
     * the update row is first clicked.
     */
    Dialog progressDialog;
    /**
     * Kept so onDestroy can dismiss it if it is still showing.
     */
    AlertDialog confirmDialog;

    /**
     * Application context, set first in onCreate. AppUpdateListener also uses it for toasts, and
     * it sends broadcasts after this activity has called finish.
     */
    Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this.getApplicationContext();
        setContentView(R.layout.msettings_activity);

        titleBar = settingsTitleBar;
        titleBar.setLeftText(R.string.ios7_settings_leftback);
        titleBar.setTitleText(R.string.ios7_settings_title);

        // Default Launcher
        defaultLauncherToggle = (ToggleButton) this.findViewById(R.id.default_launcher_toggle);
        defaultLauncherToggle.setOnCheckedChangeListener(this);
        // The default-launcher row is hidden when Application.isApi11OrBelow() is true.
        findViewById(R.id.default_launcher_layout).setVisibility(
                Application.isApi11OrBelow() ? View.GONE : View.VISIBLE);

        // Notification Toggle
        notificationToggle = (ToggleButton) this.findViewById(R.id.notification_toggle);
        notificationToggle.setOnCheckedChangeListener(this);

        // Entry Animation Toggle
        entryAnimationToggle = (ToggleButton) this.findViewById(R.id.entry_animation_toggle);
        entryAnimationToggle.setOnCheckedChangeListener(this);

        // Swing Effect Toggle
        swingEffectToggle = (ToggleButton) this.findViewById(R.id.swing_effect_toggle);
        swingEffectToggle.setOnCheckedChangeListener(this);

        // Y Rotate Effect Toggle
        yRotateToggle = (ToggleButton) this.findViewById(R.id.y_rotate_effect_toggle);
        yRotateToggle.setOnCheckedChangeListener(this);

        // Lockscreen
        lockScreenToggle = (ToggleButton) this.findViewById(R.id.lock_screen_toggle);
        // The state is set before the listener is attached, so this initial value does not trigger
        // a preference write or a service start.
        lockScreenToggle.setChecked(AnalyticsKeys.isLockScreenEnabled(this));
        lockScreenToggle.setOnCheckedChangeListener(this);

        // Wallpaper
        wallpaperRow = findViewById(R.id.wallpaper_relativelayout);
        wallpaperRow.setOnClickListener(this);

        // Effect
        effectRow = findViewById(R.id.effect_relativelayout);
        effectRow.setOnClickListener(this);

        // More iOS7 Theme 
        themeRow = findViewById(R.id.theme_view);
        themeRow.setOnClickListener(this);

        lockScreenSettingsRow = findViewById(R.id.lockscreen_settings_layout);
        lockScreenSettingsRow.setOnClickListener(this);

        // Check Update
        checkUpdateRow = findViewById(R.id.update_relativelayout);
        checkUpdateRow.setOnClickListener(this);

        updateBadge = findViewById(R.id.badge);
        // INVISIBLE rather than GONE, so the badge keeps its space in the layout.
        updateBadge.setVisibility(PreferenceHelper.hasUpdate(appContext) ? View.VISIBLE : View.INVISIBLE);

        // About
        aboutRow = findViewById(R.id.about_relativelayout);
        aboutRow.setOnClickListener(this);

        feedbackRow = findViewById(R.id.report_layout);
        feedbackRow.setOnClickListener(this);

        deviceAdminRow = findViewById(R.id.device_admin_relativelayout);
        deviceAdminRow.setOnClickListener(this);

        liveWallpaperRow = findViewById(R.id.live_wallpaper_layout);
        liveWallpaperRow.setOnClickListener(this);

        uninstallRow = findViewById(R.id.uninstall_relativelayout);
        uninstallRow.setOnClickListener(this);

        // A bitwise AND result of 0 means FLAG_SYSTEM is not set. onResume runs updateAdminRows
        // afterwards, which sets this row's visibility again.
        if (Application.launcherType == 1
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
            uninstallRow.setVisibility(View.VISIBLE);
        } else if (Application.launcherType == 0
                && SettingsActivity.isAdminActive2(this)) {
            uninstallRow.setVisibility(View.VISIBLE);
        }

        gestureRow = findViewById(R.id.gesture_layout);
        gestureRow.setVisibility(View.VISIBLE);
        gestureRow.setOnClickListener(this);

        iconSizeRow = findViewById(R.id.icon_size_layout);
        iconSizeRow.setOnClickListener(this);

        titleColorRow = findViewById(R.id.title_color_layout);
        titleColorRow.setOnClickListener(this);

        // Launcher Type
        if (Application.launcherType == 1) {
            // For launcherType 1, the wallpaper, effect, notification, lock screen and title color
            // groups are removed from the layout.
            findViewById(R.id.wallpaper_layout).setVisibility(View.GONE);
            findViewById(R.id.effect_layout).setVisibility(View.GONE);
            findViewById(R.id.notification_layout).setVisibility(View.GONE);
            findViewById(R.id.lockscreen_layout).setVisibility(View.GONE);
            findViewById(R.id.title_color_group).setVisibility(View.GONE);
        }

        // These rows are hidden whatever the launcher type.
        int[] resources = {
                R.id.gesture_line,
                R.id.theme_layout,
                R.id.live_wallpaper_line,
                R.id.device_admin_layout,
                R.id.about_line
        };
        for (int resId : resources) {
            findViewById(resId).setVisibility(View.GONE);
        }

        // adminStatusReceiver is built when this activity is constructed, so it exists here. It is
        // unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("com.weldator.iosapp.AdminStatusChanger");
        this.registerReceiver(adminStatusReceiver, filter);
    }

    /**
     * Shows the lock screen settings row only while the stored enable flag is true; the flag
     * defaults to false.
     */
    private void updateLockScreenRow() {
        final boolean lockScreenEnabled = LockScreenPrefs.getBoolean(
                appContext,
                "key_kulockscreen_enable",
                false);
        if (lockScreenEnabled) {
            lockScreenSettingsRow.setVisibility(View.VISIBLE);
        } else {
            lockScreenSettingsRow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The listeners are already attached, so each setChecked here that changes a toggle's
        // state goes through onCheckedChanged.
        if (isDefaultLauncher()) {
            defaultLauncherToggle.setChecked(true);
        } else {
            defaultLauncherToggle.setChecked(false);
        }

        updateLockScreenRow();

        final boolean lockScreenEnabled = LockScreenPrefs.getBoolean(
                appContext,
                "key_kulockscreen_enable",
                false);
        // The lock screen service is started again on every resume while the stored flag is on.
        if (lockScreenEnabled) {
            Intent intent = new Intent(this, LockScreenService.class);
            this.startService(intent);
        }

        this.updateAdminRows();

        // These three calls can write the same values back through onCheckedChanged, which leaves
        // the preferences unchanged.
        entryAnimationToggle.setChecked(DeviceUtils.isEntryAnimationEnabled(this));
        swingEffectToggle.setChecked(DeviceUtils.isSwingEffectEnabled(this));
        yRotateToggle.setChecked(DeviceUtils.isYRotateEffectEnabled(this));

        // On older APIs the notification toggle keeps whatever state the layout gave it.
        if (!Application.isApi11OrBelow()) {
            notificationToggle.setChecked(PreferenceHelper.isNotificationEnabled(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by identity against the views stored in onCreate.
        if (v == wallpaperRow) {
            final Intent intent = new Intent(this, ChooserForWpActivity.class);
            intent.putExtra("key_start_choose_wp_from", "val_from_msettings");
            this.startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (v == effectRow) {
            final Intent intent = new Intent(this, EffectActivity.class);
            intent.putExtra("key_effect_from", "val_from_msettings");
            this.startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (v == checkUpdateRow) {
            // The badge is hidden as soon as the check starts, whatever the result turns out to
            // be.
            updateBadge.setVisibility(View.INVISIBLE);
            String dialogMessage = this.getResources().getString(R.string.checking_update);
            ProgressDialog progressDialog1 = new ProgressDialog(this);
            progressDialog1 .setCanceledOnTouchOutside(true);
            progressDialog1.setMessage(dialogMessage);
            progressDialog = progressDialog1;
            progressDialog.show();
            // The dialog must be stored in progressDialog before this call, because
            // AppUpdateListener reads that field when the result arrives.
            UpdateChecker.forceUpdate(this, updateListener);
            MobclickAgent.onEvent(Analytics.context, "ms_check_update");
        } else if (v == aboutRow) {
            Intent intent = new Intent(this, AboutUsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            MobclickAgent.onEvent(Analytics.context, "ms_about_us");
        } else if (v == feedbackRow) {
            FeedbackAgent agent = new FeedbackAgent(this);
            agent.startFeedbackActivity();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (v == lockScreenSettingsRow) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (v == deviceAdminRow) {
            // Only the positive button carries a listener; a cancel goes to
            // SettingsCancelListener, set after the dialog is shown.
            DialogInterface.OnClickListener listener = new DisableLockScreenListener(this);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder .setMessage(R.string.ls_ask_disable)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, listener);
            confirmDialog = dialogBuilder.create();
            confirmDialog.show();
            confirmDialog.setOnCancelListener(new SettingsCancelListener(this));
        } else if (v == themeRow) {
            Intent intent = new Intent(this, ThemeActivity.class);
            // NEW_TASK together with CLEAR_TOP opens the theme screen in its own task and removes
            // any activities above an existing instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else if (v == gestureRow) {
            startActivity(new Intent(this, GestureSettingActivity.class));
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            MobclickAgent.onEvent(Analytics.context, "go_gesture_setting");
        } else if (v == liveWallpaperRow) {
            new LiveWallpaperDialog(this, getString(R.string.select_wallpaper)).show();
            MobclickAgent.onEvent(Analytics.context, "go_live_wallpaper_dialog");
        } else if (v == uninstallRow) {
            // The LockScreenReceiver admin is removed before the uninstall request, because
            // Android will not uninstall a package whose device admin is still active.
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager) appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName componentName = new ComponentName(appContext, LockScreenReceiver.class);
            devicePolicyManager.removeActiveAdmin(componentName);
            Uri packageNameUri = Uri.parse("package:" + getPackageName());
            startActivity(new Intent(Intent.ACTION_DELETE, packageNameUri));
            finish();
            MobclickAgent.onEvent(Analytics.context, "use_settings_uninstall");
        } else if (v == iconSizeRow) {
            // Stored index, default 1. Type code 4 makes onItemSelected save the chosen index back
            // under the same key.
            int iconSizeIndex = PreferenceHelper.getInt2(this, "conf_icon_size", 1);
            new WallpaperChooserDialog(
                    this, getString(R.string.icon_size), iconSizeIndex,
                    getResources().getStringArray(R.array.define_icon_size_array), 4,
                    this).show();
        } else if (v == titleColorRow) {
            int defaultTitleColor = PreferenceHelper.getInt2(this, "conf_title_color", -1);
            // The stored value is a color, not an index: -1 maps to index 0 and anything else to
            // 1. Color.WHITE is -1 as an int, so white reads back as 0 and Color.BLACK as 1.
            int titleColorIndex = defaultTitleColor == -1 ? 0 : 1;
            new WallpaperChooserDialog(
                    this, getString(R.string.title_color), titleColorIndex,
                    getResources().getStringArray(R.array.define_title_array), 5,
                    this).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the toggle on writes the flag and starts the service; turning it off only writes
        // the flag in this method.
        if (buttonView == lockScreenToggle) {

            LockScreenPrefs.putBoolean(appContext, "key_kulockscreen_enable", isChecked);
            if (isChecked) {
                Intent intent = new Intent(this, LockScreenService.class);
                startService(intent);
            }

            updateLockScreenRow();

            final String eventName = isChecked ? "ms_start_lockscreen" : "ms_stop_lockscreen";
            MobclickAgent.onEvent(Analytics.context, eventName);
        } else if (buttonView == notificationToggle) {
            // On older APIs the stored value is always false, whatever the toggle shows.
            PreferenceHelper.putBoolean2(this,
                    "conf_notification_toggle",
                    isChecked && !Application.isApi11OrBelow());
            if (isChecked) {
                Intent intent = new Intent(this, BackgroundService.class);
                intent.putExtra("control", "startNotification");
                startService(intent);
            } else {
                Intent intent = new Intent("com_weldator_action_cancel_notification");
                intent.putExtra("notification_command", 0);
                // setPackage limits delivery of the cancel broadcast to receivers in this app.
                intent.setPackage(this.getPackageName());
                sendBroadcast(intent);
            }
        } else if (buttonView == defaultLauncherToggle) {
            if (isChecked) {
                // This check makes the setChecked(true) in onResume a no-op when this app is
                // already the default home.
                if (!isDefaultLauncher()) {
                    if (getPreferredHome() != null) {
                        ComponentName mockHomeName = new ComponentName(this, MockHome.class);
                        PackageManager pm = getPackageManager();
                        // MockHome is enabled only for the duration of the home launch and then
                        // put back to its manifest default state. DONT_KILL_APP keeps this process
                        // running across both changes.
                        pm.setComponentEnabledSetting(mockHomeName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        this.startActivity(intent);
                        pm.setComponentEnabledSetting(mockHomeName,
                                PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                                PackageManager.DONT_KILL_APP);
                        // Settings is reopened after the home launch, and finish below closes this
                        // instance.
                        startActivity(new Intent(this, SettingsActivity4Launcher.class));
                    }
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    // Home is launched through the system's resolver activity so the user can pick
                    // a home app.
                    homeIntent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
                    startActivity(homeIntent);
                    finish();
                    MobclickAgent.onEvent(Analytics.context, "ms_set_default_launcher");
                }
            } else {
                PackageManager pm = getPackageManager();
                // This removes only the preferred-activity entries this package set, so home no
                // longer resolves to this app by default.
                pm.clearPackagePreferredActivities(getPackageName());
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
                MobclickAgent.onEvent(Analytics.context, "set_not_default_launcher");
            }
        } else if (buttonView == entryAnimationToggle) {
            LockScreenPrefs.putBoolean(appContext, "key_entry_animation_enable", isChecked);
        } else if (buttonView == swingEffectToggle) {
            LockScreenPrefs.putBoolean(appContext, "key_swing_effect_enable", isChecked);
        } else if (buttonView == yRotateToggle) {
            LockScreenPrefs.putBoolean(appContext, "key_y_rotate_effect_enable", isChecked);
        }
    }

    private boolean isDefaultLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 0);
        // With no resolved activity the name becomes "" and the result is false. contains is a
        // substring test, so any package name that includes ours also counts.
        final String packageName = ((resolveInfo == null) ? "" : resolveInfo.activityInfo.packageName);
        return (packageName != null
                && packageName.contains(this.getPackageName()));
    }

    /**
     * Update admin related rows, such as {@link #deviceAdminRow} and {@link #uninstallRow}.
     */
    final void updateAdminRows() {
        // Admin active shows both the device admin row and the uninstall row along with their
        // divider lines; otherwise all four are hidden.
        if (SettingsActivity.isAdminActive2(this)) {
            deviceAdminRow.setVisibility(View.VISIBLE);
            findViewById(R.id.device_admin_line).setVisibility(View.VISIBLE);
            uninstallRow.setVisibility(View.VISIBLE);
            findViewById(R.id.uninstall_line).setVisibility(View.VISIBLE);
        } else {
            deviceAdminRow.setVisibility(View.GONE);
            findViewById(R.id.device_admin_line).setVisibility(View.GONE);
            uninstallRow.setVisibility(View.GONE);
            findViewById(R.id.uninstall_line).setVisibility(View.GONE);
        }

        // For launcherType 1 the uninstall row shows even without an active admin, overriding the
        // branch above.
        if (Application.launcherType == 1) {
            uninstallRow.setVisibility(View.VISIBLE);
            findViewById(R.id.uninstall_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The disable-lock-screen confirm was cancelled: the admin rows show the unchanged state.
     */
    static void onDisableLockScreenCanceled(SettingsActivity4Launcher activity) {
        activity.updateAdminRows();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The unregister is wrapped so that an exception from it does not stop confirmDialog from
        // being dismissed.
        try {
            unregisterReceiver(adminStatusReceiver);
        } catch (Exception e) {
        }

        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current wallpaper is checked whatever the request and result codes are. A live
        // wallpaper from another package logs no event.
        WallpaperInfo wi = WallpaperManager.getInstance(this).getWallpaperInfo();
        if (wi != null) {
            if (wi.getPackageName().equals(this.getPackageName())) {
                MobclickAgent.onEvent(Analytics.context, "set_live_wallpaper", String.valueOf(requestCode));
            }
        } else {
            MobclickAgent.onEvent(Analytics.context, "choose_live_wallpaper");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Module(WallpaperChooserDialog) event listener
    // -----------------------------------------------------------------------------------------------------------------
    @Override
    public final void onItemSelected(int type, int index) {
        // Type codes match those passed to WallpaperChooserDialog in onClick: 4 for icon size and
        // 5 for title color.
        if (type == 4) {
            // Each branch stores the choice first, then finishes, then broadcasts the change
            // through appContext to this package only.
            PreferenceHelper.putInt2(this, "conf_icon_size", index);
            finish();
            Intent intent = new Intent("com_weldator_action_change_icon_size");
            intent.setPackage(getPackageName());
            appContext.sendBroadcast(intent);
        } else if (type == 5) {
            PreferenceHelper.putInt2(this,
                    "conf_title_color",
                    index == 0 ? Color.WHITE : Color.BLACK);
            finish();
            Intent intent = new Intent("com_weldator_action_change_title_color");
            intent.setPackage(getPackageName());
            appContext.sendBroadcast(intent);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener holds the activity
     * before appContext is set.
     */
    private final UmengUpdateListener updateListener = new AppUpdateListener(this);

    private final BroadcastReceiver adminStatusReceiver = new RefreshReceiver(this);


    // -----------------------------------------------------------------------------------------------------------------
    // Get preferred home.
    // -----------------------------------------------------------------------------------------------------------------
    private ComponentName getPreferredHome() {
        ComponentName preferredActivity = null;
        List<IntentFilter> intentList = new ArrayList<IntentFilter>();
        List<ComponentName> preferredActivities = new ArrayList<ComponentName>();
        PackageManager pm = getPackageManager();
        // The two lists are filled in parallel: entry n of preferredActivities goes with filter n
        // of intentList.
        pm.getPreferredActivities(intentList, preferredActivities, null);
        for (int nIndex = 0; nIndex < preferredActivities.size(); nIndex++) {
            IntentFilter tempFilter = intentList.get(nIndex);
            // The first preferred entry whose filter has MAIN, HOME and DEFAULT is returned; null
            // means none matched.
            if (tempFilter.hasAction(Intent.ACTION_MAIN)
                    && tempFilter.hasCategory(Intent.CATEGORY_HOME)
                    && tempFilter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                preferredActivity = preferredActivities.get(nIndex);
                break;
            }
        }
        return preferredActivity;
    }
}
