/*
 * Posted work that asks Home to refresh its applications, doing nothing if that activity is
 * already finishing.
 */
package com.weldator.iosapp.kulauncher;

/** Reloads the pages with the apps now installed (AppLoader mode 1, through Home). */
final class HomeRefreshRunnable implements Runnable {

	final Home home;

	HomeRefreshRunnable(Home home) {
		this.home = home;
	}

	@Override
	public final void run() {
		if (!home.isFinishing())
			home.refreshApplications();
	}
}
