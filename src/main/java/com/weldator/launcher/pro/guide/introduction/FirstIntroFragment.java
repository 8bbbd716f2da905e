/*
 * Builds the first, static introduction page: it inflates first_introduction_item and fills its
 * title, description and picture from fixed resources, with no animation and no state beyond the
 * view references.
 */
package com.weldator.launcher.pro.guide.introduction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldator.launcher.start.R;

public final class FirstIntroFragment extends Fragment {
	
	private TextView desText;//描述
	private TextView funText;//功能
	private ImageView icon;//图片
	
	public static FirstIntroFragment newInstance() {
		return new FirstIntroFragment();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// to container itself.
		View r = inflater.inflate(R.layout.first_introduction_item, container, false);
		
		funText=(TextView) r.findViewById(R.id.first_text_fun);
		desText=(TextView) r.findViewById(R.id.first_text_des);
		icon=(ImageView) r.findViewById(R.id.first_item_icon);	
		
		funText.setText(R.string.first_text_fun);
		desText.setText(R.string.first_text_des);
		// The picture is set as the ImageView's background, not as its image source.
		icon.setBackgroundResource(R.drawable.advanced_pay_start_page_diamond);
		return r;
	}


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
}
