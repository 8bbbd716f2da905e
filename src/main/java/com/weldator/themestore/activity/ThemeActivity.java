/*
 * Hosts the tabbed theme browser: a ViewPager filled by a TabFragmentAdapter and labelled by a
 * TabPageIndicator, plus a back button handled by BackClickListener. It keeps up to two
 * neighbouring pages alive on each side of the visible one, and it ignores any exception thrown
 * while restoring saved state.
 */
package com.weldator.themestore.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.weldator.themestore.R;
import com.weldator.themestore.adapter.TabFragmentAdapter;
import com.viewpagerindicator.TabPageIndicator;

public class ThemeActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.theme_activity);
		TabFragmentAdapter adapter = new TabFragmentAdapter(
				getApplicationContext(), getSupportFragmentManager());
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// Pages up to two positions from the current one stay attached, so switching between
		// nearby tabs does not rebuild them.
		pager.setOffscreenPageLimit(2);
		TabPageIndicator tabPageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabPageIndicator.setViewPager(pager);

		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Any exception during restore is caught and dropped, leaving the activity to continue
		// with whatever the superclass restored before the failure.
		try{
		super.onRestoreInstanceState(savedInstanceState);
		}catch(Exception e){
		
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
