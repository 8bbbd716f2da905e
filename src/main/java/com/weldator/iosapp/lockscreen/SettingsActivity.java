/*
 * Settings screen for the lock screen, where each toggle writes its state to LockScreenPrefs. The
 * one-click and shake features also need LockScreenReceiver to be an active device admin, and they
 * start or stop the floating lock window or the shake service. onResume and the
 * AdminStatusReceiver broadcast re-read admin state and pull the toggles back to what is really
 * active, detaching the listener while they do. Open confirm dialogs are kept in the dialog field
 * so onDestroy can close them. Changed flags record what the user touched, and finish reports the
 * final state of each touched feature as a MobclickAgent event.
 */
package com.weldator.iosapp.lockscreen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.common.view.iOS7SettingsTitleBar;
import com.weldator.iosapp.kulauncher.Application;
import com.weldator.iosapp.lockscreen.floatwnd.FloatWndPrefs;
import com.weldator.iosapp.lockscreen.prefs.AnalyticsKeys;
import com.weldator.iosapp.lockscreen.prefs.LockScreenPrefs;
import com.weldator.iosapp.lockscreen.util.ConfigReader;
import com.weldator.iosapp.lockscreen.util.Logger;
import com.weldator.iosapp.lockscreen.notifications.NotificationsService;
import com.weldator.iosapp.lockscreen.recevier.LockScreenReceiver;
import com.weldator.iosapp.lockscreen.service.LockScreenService;
import com.weldator.iosapp.lockscreen.service.ShakeServiceController;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Application context, used for most preference access and for starting LockScreenService in
	 * onResume.
	 */
	private Context appContext;
	private iOS7SettingsTitleBar titleBar;
	public static final int[] resourceIds = { R.drawable.snsapp_icon_fb };
	private ToggleButton enableToggle;
	private ToggleButton passwordToggle;
	private ToggleButton oneClickToggle;
	private ToggleButton musicToggle;
	private ToggleButton shakeToggle;
	private View aboutView;
	private ImageView badgeView;
	private View passwordView;
	private View adminView;
	private View shareView;
	private View promoView;
	private View snsAppView;
	private View hiddenViewTwo;
	private View hiddenViewOne;
	private View extraView;
	DevicePolicyManager devicePolicyManager;
	/**
	 * LockScreenReceiver component, passed as the admin to activate in requestDeviceAdmin.
	 */
	ComponentName adminComponent;
	/**
	 * The confirm dialog currently tracked, if any; onDestroy dismisses it and clearDialog forgets
	 * it.
	 */
	Dialog dialog;
	/**
	 * Holds this activity so its broadcasts can call updateAdminView and both refresh methods; it
	 * is registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver adminStatusReceiver = new AdminStatusReceiver(this);
	/**
	 * Each flag is set when the user touches the matching control, and finish sends one event per
	 * set flag; snsAppChanged is set by opening the SNS app screen, not by a toggle.
	 */
	private boolean musicChanged, oneClickChanged, shakeChanged, snsAppChanged;

    public SettingsActivity() {
		musicChanged = false;
		oneClickChanged = false;
		shakeChanged = false;
		snsAppChanged = false;
	}

	// Asks the user to grant device admin rights to the lock screen receiver.
	static void requestDeviceAdmin(SettingsActivity activity, String type) {
		Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		// ACTION_ADD_DEVICE_ADMIN opens the system prompt; when the user comes back, onResume
		// re-reads admin state and updates the toggles.
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, activity.adminComponent);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	/**
	 * Forgets the tracked dialog without dismissing it, so onDestroy will not touch it later;
	 * always returns null.
	 */
	static Dialog clearDialog(SettingsActivity activity) {
		activity.dialog = null;
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		devicePolicyManager = (DevicePolicyManager) appContext
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(appContext, LockScreenReceiver.class);
		setContentView(R.layout.activity_settings);

		promoView = findViewById(R.id.layout_promotionallayout);

		titleBar = settingsTitleBar;
		titleBar.setTitleText(R.string.iosapp_activitytitle_settings);

		enableToggle = (ToggleButton) findViewById(R.id.switch_enable_lock_screen);
		enableToggle.setOnCheckedChangeListener(this);
		enableToggle.setChecked(AnalyticsKeys.isLockScreenEnabled(this));

		passwordToggle = (ToggleButton) findViewById(R.id.switch_password_locker);
		// State is set before the listener is attached, so restoring it does not run
		// onCheckedChanged and open PasswordSetting.
		passwordToggle.setChecked(PasswordSetting.hasPassword(this));
		passwordToggle.setOnCheckedChangeListener(this);

		musicToggle = (ToggleButton) findViewById(R.id.switch_play_music);
		// Same order here, so restoring the saved value does not set musicChanged.
		musicToggle.setChecked(AnalyticsKeys.isMusicEnabled(this));
		musicToggle.setOnCheckedChangeListener(this);

		aboutView = findViewById(R.id.layout_about_this_software);
		aboutView.setOnClickListener(this);

		passwordView = findViewById(R.id.layout_change_password);
		passwordView.setOnClickListener(this);

		adminView = findViewById(R.id.layout_remove_administrator);
		adminView.setOnClickListener(this);

		shareView = findViewById(R.id.layout_share_software);
		shareView.setOnClickListener(this);

		snsAppView = findViewById(R.id.layout_app_show_on_lockscreen);
		snsAppView.setOnClickListener(this);
		
		badgeView = (ImageView) findViewById(R.id.view_number_badge_settings);

		oneClickToggle = (ToggleButton) findViewById(R.id.switch_oneclick_screen);
		// isOneClickEnabled also requires active admin, so the toggle reads off when the pref is
		// true but admin has been revoked.
		oneClickToggle.setChecked(isOneClickEnabled());
		oneClickToggle.setOnCheckedChangeListener(this);

		shakeToggle = (ToggleButton) findViewById(R.id.switch_shake_screen);
		shakeToggle.setChecked(isShakeEnabled());
		shakeToggle.setOnCheckedChangeListener(this);
		// The one-click and shake rows are hidden, but their toggles are still found and kept in
		// sync in code.
		hiddenViewOne = findViewById(R.id.layout_oneclick_lock_screen);
		hiddenViewOne.setVisibility(View.GONE);

		hiddenViewTwo = findViewById(R.id.layout_shake_lock_screen);
		hiddenViewTwo.setVisibility(View.GONE);
		new FeedbackAgent(this).sync();
		Logger.debug("SettingsActivity", "onCreate");
		UmengUpdateAgent.update(this);
		// Started here and again in every onResume; calling startService on a running service only
		// delivers another start command.
		Intent intent = new Intent(this, LockScreenService.class);
		startService(intent);
		MobclickAgent.setDebugMode(false);

		// Passes the BD_PUSH_APPKEY meta-data and a one-element tag list holding UMENG_CHANNEL to
		// c_2.a; any exception is caught so onCreate carries on.
		try {
			String bdPushAppKey;

			bdPushAppKey = ConfigReader
					.getMetaData(this, "BD_PUSH_APPKEY");
			com.baidu.android.pushservice.c_2.a(this, bdPushAppKey);
			List<String> tags = new ArrayList<String>();
			tags.add(ConfigReader.getMetaData(this, "UMENG_CHANNEL"));
			com.baidu.android.pushservice.c_2.a(this, tags);
		} catch (Exception e) {
		}
		
		
		// Broadcasts with this action re-sync the admin row and the one-click and shake toggles
		// through AdminStatusReceiver.
		IntentFilter intentFilter = new IntentFilter("com.weldator.iosapp.AdminStatusChanger");
		this.registerReceiver(adminStatusReceiver,intentFilter);
		extraView = findViewById(R.id.layout_some_extra);
		
		// Under the lock screen's own package the back arrow is hidden and the promo, extra, share
		// and about rows stay. Under any other package those rows are hidden and the title bar
		// shows a back label.
		if(this.getPackageName().equals("com.weldator.iosapp.lockscreen")){
			titleBar.setLeftText("");
			titleBar.findViewById(R.id.back_arrow_imageview).setVisibility(View.GONE);
		}else{
			titleBar.setLeftText(R.string.settings_title);
			promoView.setVisibility(View.GONE);
			extraView.setVisibility(View.GONE);
			shareView.setVisibility(View.GONE);
			aboutView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// catching it lets the dialog cleanup below still run.
		try {
			unregisterReceiver(adminStatusReceiver);
		} catch (Exception e) {
		}
		// Dismissing a still-tracked dialog keeps it from outliving the activity's window.
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	public void finish() {
		// Reports the state each touched feature ends in, not every flip; for example, turning
		// shake on and then off sends a single shakeDisabledEvent.
		if (shakeChanged) {
			if (isShakeEnabled()) {
				MobclickAgent.onEvent(this, AnalyticsKeys.shakeEnabledEvent,
						AnalyticsKeys.defaultLabel);
			} else {
				MobclickAgent.onEvent(this, AnalyticsKeys.shakeDisabledEvent,
						AnalyticsKeys.defaultLabel);
			}
		}

		if (oneClickChanged) {
			if (isOneClickEnabled()) {
				MobclickAgent.onEvent(this, AnalyticsKeys.oneClickEnabledEvent,
						AnalyticsKeys.defaultLabel);
			} else {
				MobclickAgent.onEvent(this, AnalyticsKeys.oneClickDisabledEvent,
						AnalyticsKeys.defaultLabel);
			}
		}

		if (musicChanged) {
			if (AnalyticsKeys.isMusicEnabled(this)) {
				MobclickAgent.onEvent(this, AnalyticsKeys.musicEnabledEvent,
						AnalyticsKeys.defaultLabel);
			} else {
				MobclickAgent.onEvent(this, AnalyticsKeys.musicDisabledEvent,
						AnalyticsKeys.defaultLabel);
			}
		}

		if (snsAppChanged) {
			// SNS notifications count as enabled when NotificationsService.getInstance() is
			// non-null at finish time.
			boolean hasSNS = (NotificationsService.getInstance() == null ? false
					: true);
			if (hasSNS) {
				MobclickAgent.onEvent(this, AnalyticsKeys.snsNotiEnabledEvent,
						AnalyticsKeys.defaultLabel);
			} else {
				MobclickAgent.onEvent(this, AnalyticsKeys.snsNotiDisabledEvent,
						AnalyticsKeys.defaultLabel);
			}
		}

		super.finish();
	}

	/**
	 * Both feature checks need the pref and active admin together, so the pref alone never makes a
	 * toggle read on.
	 */
	private boolean isShakeEnabled() {
		return LockScreenPrefs.getBoolean(appContext,
				"key_kulockscreen_shake_enable", false)
				&& SettingsActivity.isAdminActive2(this);
	}

	private boolean isOneClickEnabled() {
		return LockScreenPrefs.getBoolean(appContext,
				"key_kulockscreen_oneclick_enable", false)
				&& SettingsActivity.isAdminActive2(this);
	}

	/**
	 * The remove-administrator row is visible only while LockScreenReceiver is an active admin.
	 */
	final void updateAdminView() {
		if (SettingsActivity.isAdminActive2(this)) {
			adminView.setVisibility(View.VISIBLE);
		} else {
			adminView.setVisibility(View.GONE);
		}
	}

	final void refreshOneClickToggle() {
		// The listener is detached around setChecked so the re-sync does not set oneClickChanged
		// or repeat the toggle's side effects; applyOneClickSetting then enforces the same state
		// outside the UI.
		oneClickToggle.setOnCheckedChangeListener(null);
		oneClickToggle.setChecked(isOneClickEnabled());
		oneClickToggle.setOnCheckedChangeListener(this);
		applyOneClickSetting(this);
	}

	/**
	 * Brings the floating window in line with the pref and admin state from any Context. When
	 * admin is missing it also writes the pref back to false, so the feature stays off until the
	 * user turns it on again.
	 */
	public static void applyOneClickSetting(Context context) {
		if (LockScreenPrefs
				.getBoolean(context, "key_kulockscreen_oneclick_enable", false)
				&& SettingsActivity.isAdminActive2(context)) {
			// The same -1 coordinates are written when the user turns the feature on in
			// onCheckedChanged.
			FloatWndPrefs.setFloatWndPosX(context, -1);
			FloatWndPrefs.setFloatWndPosY(context, -1);
			FloatWndPrefs.setFloatWndShow(context, true);
			Application.getLockScreen().show();
		} else {
			LockScreenPrefs.putBoolean(context,
					"key_kulockscreen_oneclick_enable", false);
			FloatWndPrefs.setFloatWndShow(context, false);
			Application.getLockScreen().hide();
		}
	}

	final void refreshShakeToggle() {
		// Same detach-set-reattach order as refreshOneClickToggle, for the shake toggle.
		shakeToggle.setOnCheckedChangeListener(null);
		shakeToggle.setChecked(isShakeEnabled());
		shakeToggle.setOnCheckedChangeListener(this);
		applyShakeSetting(this);
	}

	/**
	 * Same rule for shake: with the pref and admin it sets the float window flag and starts
	 * ShakeServiceController; otherwise it clears the pref and stops the controller.
	 */
	public static void applyShakeSetting(Context context) {
		if (LockScreenPrefs
				.getBoolean(context, "key_kulockscreen_shake_enable", false)
				&& SettingsActivity.isAdminActive2(context)) {
			FloatWndPrefs.setFloatWndShow(context, true);
			ShakeServiceController.start(context);
		} else {
			LockScreenPrefs.putBoolean(context,
					"key_kulockscreen_shake_enable", false);
			ShakeServiceController.stop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The change-password row is shown only when a password exists.
		if (PasswordSetting.hasPassword(this)) {
			passwordView.setVisibility(View.VISIBLE);
		} else {
			passwordView.setVisibility(View.GONE);
		}

		// Coming back from the system admin prompt or PasswordSetting lands here, so admin state
		// and both toggles are re-read on every resume.
		updateAdminView();
		refreshOneClickToggle();
		refreshShakeToggle();
		Intent intent = new Intent(appContext, LockScreenService.class);
		appContext.startService(intent);
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "enter_lock_settings");
		
		// The badge shows while _newtag_snsappnoti holds 0xff (255); opening the SNS app screen in
		// onClick writes 0, which hides it on the next resume.
		if(LockScreenPrefs.getInt(this, "_newtag_snsappnoti") == 0xff){
			badgeView.setVisibility(View.VISIBLE);
		}else{
			badgeView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch below sets intent except the admin branch, which shows a dialog and returns
		// before startActivity.
		Intent intent = null;
		if (v == aboutView) {
			intent = new Intent();
			ComponentName cn = new ComponentName(this,
					"com.weldator.iosapp.lockscreen.AboutActivity");
			intent.setComponent(cn);
			MobclickAgent.onEvent(this, "enter_lock_about");
		} else if (v == shareView) {
			intent = new Intent(this, AppChooserActivity.class);
			MobclickAgent.onEvent(this, AnalyticsKeys.shareEvent,
					AnalyticsKeys.defaultLabel);
		} else if (v == snsAppView) {
			snsAppChanged = true;
			intent = new Intent(this, LockShowSnsAppActivity.class);
			LockScreenPrefs.putInt(this, "_newtag_snsappnoti", 0);
		} else if (v == passwordView) {
			intent = new Intent();
			intent.setClass(this, PasswordSetting.class);
			intent.putExtra(PasswordSetting.statusExtraKey,
					PasswordSetting.statusVerifyReset);
			// NO_HISTORY removes PasswordSetting from the back stack once the user leaves it.
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		} else if (v == adminView) {
			// Only the OK button gets a listener, AdminRemoveClickListener; cancelling the dialog
			// runs SettingsCancelListener.
			DialogInterface.OnClickListener listener = new AdminRemoveClickListener(
					this);

			AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(this);
			confirmDialogBuilder
					.setMessage(R.string.device_admin_remove_confirm)
					.setCancelable(true)
					.setPositiveButton(android.R.string.ok, listener);

			AlertDialog alertDialog = confirmDialogBuilder.create();
			// Tracked so onDestroy can dismiss the dialog if the activity goes away while it is
			// still open.
			dialog = alertDialog;
			alertDialog.show();
			
			
			alertDialog.setOnCancelListener(new SettingsCancelListener(this));
			
			return;
		}
		startActivity(intent);
		this.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right, R.anim.umeng_fb_slide_out_from_left);
	}

	@Override
	public void onCheckedChanged(CompoundButton b, boolean flag) {
		if (b == enableToggle) {
			LockScreenPrefs.putBoolean(appContext,
					"key_kulockscreen_enable", flag);
		} else if (b == passwordToggle) {
			// Opens PasswordSetting to verify and remove an existing password or to set a new one;
			// onActivityResult then resets the toggle to whether a password exists.
			Intent intent = new Intent();
			intent.setClass(SettingsActivity.this, PasswordSetting.class);
			if (PasswordSetting.hasPassword(this)) {
				intent.putExtra(PasswordSetting.statusExtraKey,
						PasswordSetting.statusVerifyCancel);
			} else {
				intent.putExtra(PasswordSetting.statusExtraKey,
						PasswordSetting.statusSetNew);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			startActivityForResult(intent, 0);
		} else if (b == musicToggle) {
			musicChanged = true;
			LockScreenPrefs.putBoolean(appContext,
					"key_music_enable", flag);
		} else if (b == oneClickToggle) {
			oneClickChanged = true;
			// The pref is written before the admin check, so without admin it stays true while
			// ConfirmDialog asks for admin; the next refresh without admin clears it through
			// applyOneClickSetting.
			LockScreenPrefs
					.putBoolean(appContext,
							"key_kulockscreen_oneclick_enable",
							flag);
			if (flag) {
				if (SettingsActivity.isAdminActive2(this)) {
					// Same float window setup that applyOneClickSetting performs when admin is
					// active.
					FloatWndPrefs.setFloatWndPosX(appContext, -1);
					FloatWndPrefs.setFloatWndPosY(appContext, -1);
					FloatWndPrefs.setFloatWndShow(appContext, true);
					Application.getLockScreen().show();
				} else {
					// OneTouchClickListener becomes the ConfirmDialog's click listener for this
					// feature.
					showAdminDialog(new OneTouchClickListener(this));
				}
			} else {
				FloatWndPrefs.setFloatWndShow(appContext, false);
				Application.getLockScreen().hide();
			}
		} else if (b == shakeToggle) {
			shakeChanged = true;
			LockScreenPrefs.putBoolean(appContext,
					"key_kulockscreen_shake_enable", flag);
			if (flag) {
				if (SettingsActivity.isAdminActive2(this)) {
					ShakeServiceController.start(this);
				} else {
					// ShakeClickListener plays the same role as OneTouchClickListener, for the
					// shake feature.
					showAdminDialog(new ShakeClickListener(this));
				}
			} else {
				ShakeServiceController.stop();
			}
		}
	}

	/**
	 * Static so the apply methods can check admin from any Context; each call looks up
	 * DevicePolicyManager and builds the LockScreenReceiver component again.
	 */
	public static boolean isAdminActive2(Context context) {
		DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context
				.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName adminComponent = new ComponentName(context,
				LockScreenReceiver.class);
		return devicePolicyManager.isAdminActive(adminComponent);
	}

	private void showAdminDialog(
			DialogInterface.OnClickListener clickListener) {
		// Replaces any dialog reference already held without dismissing that dialog.
		dialog = new ConfirmDialog(this, clickListener);
		dialog.show();
		dialog.setOnCancelListener(new SettingsDismissListener(this));
	}

	// The admin confirm dialog's OK asks the system for device admin for the given feature.
	final void onSettingSelected(String type) {
		requestDeviceAdmin(this, type);
	}

	// The admin dialog was cancelled: drop it and pull the toggles back to the real state.
	final void resetChangedFlags() {
		// The reference is dropped before refreshing, so onDestroy will not dismiss a dialog that
		// was already cancelled.
		clearDialog(this);
		refreshOneClickToggle();
		refreshShakeToggle();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores both codes and only re-reads whether a password exists, with the listener
		// detached so this does not open PasswordSetting again.
		passwordToggle.setOnCheckedChangeListener(null);
		passwordToggle.setChecked(PasswordSetting.hasPassword(this));
		passwordToggle.setOnCheckedChangeListener(this);
	}

}
