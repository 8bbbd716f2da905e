/*
 * Previews a theme offered by the theme service in a pager with a circle indicator, a title and
 * download and back buttons, using the service_preview_activity layout. The theme comes from the
 * "theme" intent extra, and its preview images feed a SectionFragmentAdapter. Clicking download
 * either hands the download URL to a viewing app and closes, or opens StartGuideActivity,
 * depending on the filter check and whether the theme is pro.
 */
package com.weldator.themestore.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.weldator.launcher.pro.guide.start.StartGuideActivity;
import com.weldator.themestore.R;
import com.weldator.themestore.ThemeHelper;
import com.weldator.themestore.adapter.SectionFragmentAdapter;
import com.weldator.themestore.theme.ThemeInfo;
import com.viewpagerindicator.CirclePageIndicator;

public class ServicePreviewActivity extends FragmentActivity implements OnClickListener {

	private Button downloadButton;
	private View backButton;
	private ThemeInfo theme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service_preview_activity);

		// Assumes the caller placed a serialized ThemeInfo under "theme".
		theme = (ThemeInfo) getIntent().getSerializableExtra("theme");
		// Guarantees the adapter receives an array; a missing list becomes one null entry.
		if (theme.previewImages == null) {
			theme.previewImages = new String[1];
		}
		SectionFragmentAdapter adapter = new SectionFragmentAdapter(getSupportFragmentManager(), theme);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(pager);

		downloadButton = (Button) findViewById(R.id.download);
		downloadButton.setOnClickListener(this);
		backButton = findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);

		((TextView) findViewById(R.id.title_text)).setText(theme.title);
	}

	@Override
	public void onClick(View v) {
		if (v == downloadButton) {
			// Downloads when the filter check returns true or the theme is free; a pro theme
			// otherwise goes to StartGuideActivity.
			if (ThemeHelper.isFilterEnabled() || !theme.isPro) {
				Uri uri = Uri.parse(theme.downloadUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				// The viewing app starts in a separate task because of NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							"Sorry,Not able to open!", Toast.LENGTH_SHORT)
							.show();
				}
				// Runs after both the success and the toast path, so this screen closes once
				// download is pressed for an allowed theme.
				finish();

			} else {
				startActivity(new Intent(this, StartGuideActivity.class));
			}
		} else if (v == backButton) {
			onBackPressed();
		}
	}

}
