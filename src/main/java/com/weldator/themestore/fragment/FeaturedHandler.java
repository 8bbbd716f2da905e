/*
 * Applies featured load results on the handler's thread, chosen by message.what. A value of 0
 * shows the empty view, 1 shows the grid with the list from message.obj, and -1 shows the empty
 * view with the service_null text.
 */
package com.weldator.themestore.fragment;

import android.os.Handler;
import android.os.Message;

import com.weldator.themestore.R;
import com.weldator.themestore.ThemeHelper;
import com.weldator.themestore.adapter.ThemeAdapter;

import java.util.List;

final class FeaturedHandler extends Handler {

	final FeaturedFragment fragment;

	FeaturedHandler(FeaturedFragment fragment1) {
		super();
		fragment = fragment1;
	}

	@Override
	public final void handleMessage(Message message) {
		// Visibility 0 is View.VISIBLE and 8 is View.GONE, and one of the two views is always
		// hidden.
		if (message.what == 0) {
			fragment.emptyView.setVisibility(0);
			fragment.gridView.setVisibility(8);
		} else if (message.what == 1) {
			fragment.gridView.setVisibility(0);
			fragment.emptyView.setVisibility(8);
			fragment.themes = (List) message.obj;
			ThemeAdapter themeadapter = fragment.adapter;
			List list = fragment.themes;
			ThemeHelper.copyThemes(themeadapter.items, list);
			themeadapter.notifyDataSetChanged();
			fragment.gridView.requestLayout();
			// Queues a second adapter refresh that runs after this message has been handled.
			fragment.handler.post(new FeaturedRefreshRunnable(this));
		} else if (message.what == -1) {
			fragment.emptyView.setVisibility(0);
			fragment.netStateText.setText(R.string.service_null);
			fragment.gridView.setVisibility(8);
		}
	}

}
