/*
 * Repeats notifyDataSetChanged on the service adapter after ServiceHandler posts it.
 */
package com.weldator.themestore.fragment;

final class ServiceRefreshRunnable implements Runnable {

	final ServiceHandler handler;

	ServiceRefreshRunnable(ServiceHandler servicehandler) {
		handler = servicehandler;
	}

	@Override
	public final void run() {
		handler.fragment.adapter.notifyDataSetChanged();
	}

}
