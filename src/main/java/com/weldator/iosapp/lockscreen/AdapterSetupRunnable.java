/*
 * Runs on the UI thread once the chooser's app list is loaded. It builds the adapter from that
 * list and wires the adapter, a blank footer row and an item-click listener into the chooser's
 * list view.
 */
package com.weldator.iosapp.lockscreen;

import android.view.View;

final class AdapterSetupRunnable implements Runnable {

	final AppLoadTask	task;

	AdapterSetupRunnable(final AppLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.chooser.adapter = new AppNotificationAdapter(task.chooser);
		final View row = View.inflate(task.chooser.context,
				R.layout.simple_blank_layout, null);
		// On older platform versions a footer can only be added before setAdapter, so this order
		// matters.
		task.chooser.listView.addFooterView(row);
		task.chooser.listView.setAdapter(task.chooser.adapter);
		task.chooser.listView
				.setOnItemClickListener(new AppItemClickListener(this));
	}
}
