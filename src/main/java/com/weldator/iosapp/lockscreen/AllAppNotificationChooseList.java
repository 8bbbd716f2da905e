/*
 * Lists every installed application so the user can choose which ones may show notifications, and
 * saves each choice as a boolean keyed by package name in the "single_app" preferences. onCreate
 * wires the buttons and starts an AppLoadTask that is given this activity; select-all and confirm
 * then work on adapter.checkedMap, so adapter must be assigned before either is clicked. Confirm
 * writes every map entry and closes. The static helpers let other code read those choices, and a
 * package with no stored entry counts as enabled.
 */
package com.weldator.iosapp.lockscreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AllAppNotificationChooseList extends Activity implements View.OnClickListener {
	AppNotificationAdapter adapter;
	Context context;
	ListView listView;
	List appList;
	ProgressDialog progressDialog;
	private Button cancelButton, confirmButton;
	CheckBox selectAllBox;
	private ImageView backButton;
	View loadingView;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_app_listview);
		listView = (ListView) findViewById(R.id.lv_listview);
		context = this;
		cancelButton = (Button) findViewById(R.id.tv_cancel);
		confirmButton = (Button) findViewById(R.id.tv_confirm);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		selectAllBox = (CheckBox) findViewById(R.id.cb_selectall);
		selectAllBox.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		// Created here so that both loadAppList and the select-all loop have a non-null list, even
		// before loading finishes.
		appList = new ArrayList();
		loadingView = findViewById(R.id.loading_indicator);
		// Loading is handed to AppLoadTask, which receives this activity.
		new AppLoadTask(this).execute();
	}

	/**
	 * Each call builds and shows a new dialog and keeps it in progressDialog; nothing in this
	 * class dismisses it.
	 */
	void showLoadingDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.show();
	}

	// Fills appList with all installed applications, sorted by display name
	void loadAppList() {
		if (appList == null) {
			appList = new ArrayList();
		}
		// Cleared so that a repeated load replaces the entries instead of appending a second copy
		// of every app.
		appList.clear();
		PackageManager pm = getPackageManager();
		List<ApplicationInfo> apps = pm.getInstalledApplications(0);
		// Sorting by display label makes the list order match the order of the labels shown; the
		// label and icon are then loaded once per app.
		Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(pm));
		for (ApplicationInfo app : apps) {
			AppInfoItem info = new AppInfoItem();
			info.appName = app.loadLabel(pm).toString();
			info.packageName = app.packageName;
			info.appIcon = app.loadIcon(pm);
			appList.add(info);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Running the transition after super.finish gives back, cancel and confirm the same
		// slide-out animation.
		overridePendingTransition(R.anim.slide_in_left, R.anim.activity_slide_right_out);
	}

	public static Map getAllPreferences(Context context) {
		// Returns only the entries saved by confirm, so apps that were never confirmed are absent
		// from the map.
		return context.getSharedPreferences(sharedPrefsName, 0).getAll();
	}

	public static boolean isNotificationEnabled(Context context, String name) {
		// Defaults to true, so an app that has never been saved is treated as allowed.
		return context.getSharedPreferences(sharedPrefsName, 0).getBoolean(name, true);
	}

	private static String sharedPrefsName = "single_app";

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button:
			onBackPressed();
			break;
		case R.id.cb_selectall:
			for (AppInfoItem item : (List<AppInfoItem>) appList) {
				// Gives every listed package the box's new checked state, so one tap checks all or
				// unchecks all; keys are package names, so repeats collapse into one entry.
				adapter.checkedMap.put(item.packageName, selectAllBox.isChecked());
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_confirm:
			Map<String, Boolean> map = adapter.checkedMap;
			// Only keys present in checkedMap are written, each with its own synchronous commit;
			// stored entries for other packages stay as they were.
			for (String key : map.keySet()) {
				Boolean b = map.get(key);
				context.getSharedPreferences(sharedPrefsName, 0).edit().putBoolean(key, b).commit();
			}
			finish();
			break;
		}

	}
}
