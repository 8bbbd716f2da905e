/*
 * Settings screen for lock-screen notifications. Each time it resumes, it shows the status icon
 * and hint only while NotificationsService.getInstance() returns an instance. One button opens the
 * system accessibility settings, and the other opens AllAppNotificationChooseList to pick apps one
 * by one. The title bar comes from BaseActivity's settingsTitleBar.
 */
package com.weldator.iosapp.lockscreen;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.common.view.iOS7SettingsTitleBar;
import com.weldator.iosapp.lockscreen.notifications.NotificationsService;
import com.umeng.analytics.MobclickAgent;

public class LockShowSnsAppActivity extends BaseActivity implements View.OnClickListener {

	private ImageView statusIcon;
	private Button accessibilityButton;
	private Button chooseAppsButton; // 按下选择的应用
	private iOS7SettingsTitleBar titleBar;
	private View hintView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ls_setting);
		accessibilityButton = (Button) findViewById(R.id.accessibility_button);
		statusIcon = (ImageView) findViewById(R.id.status_icon);
		accessibilityButton.setOnClickListener(this);
		chooseAppsButton = (Button) findViewById(R.id.button_chooseApps);
		hintView = findViewById(R.id.hint_bar);
		chooseAppsButton.setOnClickListener(this);
		// settingsTitleBar is inherited from BaseActivity, so this line relies on super.onCreate
		// running first.
		titleBar = settingsTitleBar;
		titleBar.setLeftText(R.string.lockscreen);
		titleBar.setTitleText(R.string.notification);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		NotificationsService service = NotificationsService.getInstance();
		// The check runs on every resume, so coming back from system settings refreshes the
		// status; the button stays enabled either way, and only the icon and hint visibility
		// change.
		if (service == null) {
			accessibilityButton.setEnabled(true);
			statusIcon.setVisibility(View.INVISIBLE);
			hintView.setVisibility(View.INVISIBLE);
		} else {
			accessibilityButton.setEnabled(true);
			statusIcon.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.accessibility_button:
			intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
			// 小米系统进入系统设置
			if (android.os.Build.FINGERPRINT.contains("Xiaomi")) {
				Intent intent2 = new Intent(Settings.ACTION_SETTINGS);
				startActivity(intent2);
			} else {
				startActivity(intent);
			}

			break;
		case R.id.button_chooseApps:

			// An explicit component starts the per-app chooser inside this app without intent
			// resolution.
			ComponentName compName = new ComponentName(this, AllAppNotificationChooseList.class);
			intent = new Intent();
			intent.setComponent(compName);
			startActivity(intent);
			

			break;

		}
	}

}
