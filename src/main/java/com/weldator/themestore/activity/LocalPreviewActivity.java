/*
 * Previews a theme that is already installed and lets the user apply it or uninstall its package.
 * onCreate builds the pager from a ThemeFragmentAdapter, wires the apply, back and delete buttons
 * to onClick, and registers packageReceiver for package removals; onDestroy unregisters it.
 * Applying broadcasts the theme package inside this app, records it as "applying_now" in
 * preferences, then starts the Home component of this package and closes. When the theme's package
 * is removed, the receiver closes this screen.
 */
package com.weldator.themestore.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.launcher.pro.guide.start.StartGuideActivity;
import com.weldator.themestore.R;
import com.weldator.themestore.ThemeHelper;
import com.weldator.themestore.adapter.ThemeFragmentAdapter;
import com.weldator.themestore.util.ThemeUtils;
import com.weldator.themestore.theme.ThemeInfo;
import com.viewpagerindicator.CirclePageIndicator;

public class LocalPreviewActivity extends FragmentActivity implements OnClickListener {

	private Button applyButton;
	private View backButton;
	private ImageView deleteButton;
	/**
	 * Package-private so PackageRemovedReceiver can read the package name of the previewed theme.
	 */
	ThemeInfo theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.local_preview_activity);

		theme = (ThemeInfo) getIntent().getSerializableExtra("theme");
		// Replaces a null preview list with a one-element array holding null, so the adapter never
		// gets null.
		if (theme.previewImages == null) {
			theme.previewImages = new String[1];
		}
		ThemeFragmentAdapter adapter = new ThemeFragmentAdapter(getSupportFragmentManager(), theme);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(pager);

		applyButton = (Button) findViewById(R.id.apply);
		applyButton.setOnClickListener(this);
		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.title_text)).setText(theme.title);
		deleteButton = (ImageView) findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a "package:" data URI, so the filter needs this scheme to match
		// them at all.
		iFilter.addDataScheme("package");
		// Registered here and unregistered in onDestroy; the two calls must stay paired across the
		// lifecycle.
		registerReceiver(packageReceiver, iFilter);
	}

	@Override
	public void onClick(View v) {
		if (v == applyButton) {
			// Applies directly when the filter check returns true or the theme is not pro; a pro
			// theme otherwise leads to StartGuideActivity.
			if (ThemeHelper.isFilterEnabled() || (!theme.isPro)) {
				Intent i = new Intent(
						"com_weldator_action_themecenter_themechange_launcher");
				// Limiting the broadcast to this app's package means only receivers inside this
				// app get the theme change.
				i.setPackage(getPackageName());
				i.putExtra("key_change_theme_pkg_name", theme.packageName);
				sendBroadcast(i);
				// Stored after the broadcast so the preference names the theme whose change was
				// just requested.
				ThemeUtils.saveStringPreference(getApplicationContext(),
						"applying_now", theme.packageName);
				ComponentName componentName = new ComponentName(getPackageName(),
						"com.weldator.iosapp.kulauncher.Home");
				Intent goLauncher = new Intent();
				goLauncher.setComponent(componentName);
				startActivity(goLauncher);
				finish();

			} else {
				startActivity(new Intent(this, StartGuideActivity.class));
			}

		} else if (v == backButton) {
			onBackPressed();
		} else if (v == deleteButton) {
			// For example, package name com.a.b gives the URI package:com.a.b, which ACTION_DELETE
			// uses to ask the system to uninstall that package.
			Uri uri = Uri.parse("package:" + theme.packageName);
			Intent intent = new Intent(Intent.ACTION_DELETE);
			intent.setData(uri);
			startActivity(intent);
		}
	}

	/**
	 * Created by a field initializer, which runs before onCreate, so the receiver exists by the
	 * time it is registered.
	 */
	private BroadcastReceiver packageReceiver = new PackageRemovedReceiver(this);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(packageReceiver);
	}
}
