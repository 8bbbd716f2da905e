/*
 * Shows an about screen whose text reports the installed package's version name, and sends the
 * action bar's home icon back to the settings screen.
 */
package com.weldator.app.ios7wallpaper;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

public class AboutUsActivity extends Activity {
	private TextView versionText;
	private String versionName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us_layout);
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setIcon(R.drawable.back);
		actionBar.setHomeButtonEnabled(true);
		versionText = (TextView)findViewById(R.id.cur_vn);
		// The version name is passed as the argument of the current_version_str format resource,
		// so the text follows each build without a layout change.
		versionText.setText(getResources().getString(R.string.current_version_str,getVersionName()));
	}

	private String getVersionName() {
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package manager cannot find this package, "1.0" is shown instead of failing.
			versionName = "1.0";
		}
		return versionName;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == android.R.id.home) {
			Intent intent = new Intent(this,PrefsActivity.class);
			// CLEAR_TOP returns to a PrefsActivity already in the task and finishes the screens
			// above it, rather than stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
