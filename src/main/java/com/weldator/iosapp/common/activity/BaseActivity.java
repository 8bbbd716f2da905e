/*
 * Both setContentView overloads end in the View overload, which builds a new wrapper on each call,
 * so settingsTitleBar points to a new bar after every call.
 */
package com.weldator.iosapp.common.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldator.iosapp.common.view.iOS7SettingsTitleBar;

/**
 * Settings-style activity: setContentView puts the content under an iOS-style title bar, which
 * subclasses reach through settingsTitleBar.
 */
public class BaseActivity extends Activity {

	protected iOS7SettingsTitleBar settingsTitleBar;

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null root drops the layout root's own layout params, which are replaced
		// below.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		settingsTitleBar = new iOS7SettingsTitleBar(this);
		root.addView(settingsTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 lets the content fill whatever height the title bar leaves.
		root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		super.setContentView(root);
	}
}
