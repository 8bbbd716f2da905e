/*
 * Shows a one-row-per-item list screen for app recommendations; onCreate installs an empty string
 * adapter, and nothing else fills it.
 */
package com.weldator.recommend.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

/**
 * The recommended-apps screen, started with RECOMEND_ACTION. The code names no source of
 * recommendations, so the list starts empty.
 */
public class RecommendActivity extends ListActivity {

	public static final String RECOMEND_ACTION = "com.weldator.recommend.action.RECOMMEND_APPS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each string added later would show as one text row.
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
	}
}
