package com.weldator.iosapp.lockscreen;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.weldator.iosapp.common.activity.BaseActivity;

/**
 * The about screen that the settings' about row opens by name: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setText(getString(R.string.app_name) + " " + version);
		setContentView(text);
		settingsTitleBar.setLeftText(R.string.settings_title);
		settingsTitleBar.setTitleText(R.string.lock_about);
	}
}
