/*
 * Shows the installed version name in the cur_vn text, under a title bar whose left label names
 * the settings screen.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.kulauncher.R;

/**
 * The launcher's about screen, opened from the settings screen: the app's version under the
 * settings title bar.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_layout);
        settingsTitleBar.setLeftText(R.string.ios7_settings_title);
        settingsTitleBar.setTitleText(R.string.about_us);
        String versionName;
        try {
            // If the package lookup throws NameNotFoundException, the screen shows 1.0 instead.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "1.0";
        }
        ((TextView) findViewById(R.id.cur_vn)).setText(getString(R.string.current_version_str, versionName));
    }
}
