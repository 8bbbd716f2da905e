/*
 * View built entirely in code: a RelativeLayout holding a left-aligned row with the back arrow and
 * a text, plus a centred title. Clicking the left row forwards to the host activity's
 * onBackPressed, so each activity's own back handling applies. The title is not clickable.
 */
package com.weldator.iosapp.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldator.pro.kulauncher.R;

/**
 * Settings title bar: a back arrow and a left label that close the activity, and a centred title.
 */
public class iOS7SettingsTitleBar extends RelativeLayout implements View.OnClickListener {

	private final TextView leftText;
	private final TextView titleText;

	public iOS7SettingsTitleBar(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(247, 247, 247));
		float density = context.getResources().getDisplayMetrics().density;
		// 44 dp converted to pixels and truncated; for example, density 2.0 gives 88 px.
		setMinimumHeight((int) (44 * density));

		LinearLayout left = new LinearLayout(context);
		left.setGravity(Gravity.CENTER_VERTICAL);
		ImageView backArrow = new ImageView(context);
		backArrow.setId(R.id.back_arrow_imageview);
		backArrow.setImageResource(R.drawable.title_bar_back_arrow);
		left.addView(backArrow);
		leftText = new TextView(context);
		leftText.setTextColor(Color.rgb(0, 122, 255));
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		left.addView(leftText);
		// The whole left row receives the click, not only the arrow.
		left.setOnClickListener(this);
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
		addView(left, leftParams);

		titleText = new TextView(context);
		titleText.setTextColor(Color.BLACK);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the title on the full bar width, independent of the left row's
		// width.
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(titleText, titleParams);
	}

	/**
	 * The setters only change text, and both labels start empty.
	 */
	public void setTitleText(int resId) {
		titleText.setText(resId);
	}

	public void setLeftText(int resId) {
		leftText.setText(resId);
	}

	public void setLeftText(CharSequence text) {
		leftText.setText(text);
	}

	@Override
	public void onClick(View v) {
		// A context that is not an Activity, such as a wrapping context, makes the click do
		// nothing.
		if (getContext() instanceof Activity) {
			((Activity) getContext()).onBackPressed();
		}
	}
}
