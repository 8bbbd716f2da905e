/*
 * Runs a paged start guide that turns pages by itself: a scheduled PageScroller updates
 * currentPage off the main thread and messages GuideHandler, which moves the pager. The executor
 * lives from onStart to onStop. A circle indicator follows the pager; back closes the screen, and
 * download opens a resource URL in a viewer, then closes.
 */
package com.weldator.launcher.pro.guide.start;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.weldator.launcher.pro.guide.adapter.GuidePagerAdapter;
import com.weldator.launcher.start.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("HandlerLeak")
public class StartGuideActivity extends FragmentActivity implements View.OnClickListener {

	private View bootColorView;
	private View backButton, downloadButton, titleBar;
	private ScheduledExecutorService scheduler;

	/**
	 * Package-private so PageScroller and GuideHandler, which hold this activity, can read and
	 * write the pager state directly.
	 */
	ViewPager pager;
	int currentPage;
	FragmentPagerAdapter pagerAdapter;
	/**
	 * Built in the field initializer, so the handler binds to the looper of the thread that
	 * constructs the activity.
	 */
	Handler handler = new GuideHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, hence this call precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		bootColorView = findViewById(R.id.guide_color_boot);
		backButton = findViewById(R.id.back_btn_for_guide);
		downloadButton = findViewById(R.id.download_pro_launcher);
		titleBar = findViewById(R.id.title_bar_for_guide);

		pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOffscreenPageLimit(5);

		backButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setTitleLayout(titleBar);
		indicator.setBackGroundColorView(bootColorView);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// A new executor each time, since the one shut down in onStop cannot accept tasks again;
		// first run after one second, then every eight.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new PageScroller(this), 1, 8,
				TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		scheduler.shutdown();
		super.onStop();
	}

	@Override
	public void onClick(View v) {

		if (backButton == v) {
			finish();
		}

		if (downloadButton == v) {

			Uri uri = Uri.parse(getString(R.string.pro_launcher_download_url));
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				startActivity(it);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(),
						"Sorry,Not able to open!", Toast.LENGTH_SHORT).show();
			}
			finish();
		}
	}

}
