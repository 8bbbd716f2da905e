package com.weldator.iosapp.kulauncher;

/** Reloads the pages (AppLoader mode 1) unless a load is already running. */
final class HomeRefreshRunnable implements Runnable {

	final Home home;

	HomeRefreshRunnable(Home home) {
		this.home = home;
	}

	@Override
	public final void run() {
		if (home.appLoader == null && !home.isFinishing()) {
			home.appLoader = new AppLoader(home, 1);
			home.appLoader.execute();
		}
	}
}
