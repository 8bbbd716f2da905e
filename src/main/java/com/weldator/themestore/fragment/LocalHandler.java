/*
 * Applies local load results on the handler's thread. A value of 0 shows the empty view, and 1
 * shows the grid and passes the list in message.obj to the adapter's updateThemes. Any other
 * value, -1 included, is ignored.
 */
package com.weldator.themestore.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class LocalHandler extends Handler {

	final LocalFragment fragment;

	LocalHandler(LocalFragment fragment1) {
		super();
		fragment = fragment1;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 0) {
			fragment.emptyView.setVisibility(0);
			fragment.gridView.setVisibility(8);
		} else if (message.what == 1) {
			fragment.gridView.setVisibility(0);
			fragment.emptyView.setVisibility(8);
			fragment.themes = (List) message.obj;
			fragment.adapter.updateThemes(fragment.themes);
		}
	}

}
