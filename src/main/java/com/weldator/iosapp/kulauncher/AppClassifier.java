/*
 * Every matcher is static, takes nullable package and class names, and returns false for null.
 * in() matches exact names, while has() matches case-insensitive substrings, so any package
 * containing "music" counts as music. Only isSystemApp needs a context, which is the one stored by
 * the most recent constructor call.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Package and activity lookup tables: which apps get a built-in icon, which go to the dock and in
 * what order, and which tiles are the launcher's own (settings, theme store, recommended apps).
 */
public final class AppClassifier {

	private static final String OWN_SETTINGS = "com.weldator.iosapp.kulauncher.activity.SettingsActivity4Launcher";
	private static final String RECOMMEND = "com.weldator.recommend.activity.RecommendActivity";

	/**
	 * Static and overwritten by each constructor; isSystemApp returns false until an AppClassifier
	 * has been built.
	 */
	static Context appContext;
	public final Context context;

	public AppClassifier(Context context) {
		this.context = context;
		// The application context is kept when one is available, so the static field does not hold
		// an Activity.
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Exact, case-sensitive match against any of the names.
	 */
	private static boolean in(String s, String... names) {
		if (s == null)
			return false;
		for (String n : names)
			if (s.equals(n))
				return true;
		return false;
	}

	private static boolean has(String s, String... parts) {
		if (s == null)
			return false;
		// Only the input is lowered, so every part must already be lower case to match.
		String l = s.toLowerCase();
		for (String p : parts)
			if (l.contains(p))
				return true;
		return false;
	}

	// Dock order: phone, messages, browser, music.
	public static boolean isPrimaryDockApp(String pkg, String cls) {
		// The contacts package counts only for a class name containing "dial", such as
		// ".DialtactsActivity"; a contacts list activity does not count.
		return in(pkg, "com.android.dialer", "com.google.android.dialer")
				|| (in(pkg, "com.android.contacts") && has(cls, "dial"));
	}

	public static boolean isSecondaryDockApp(String pkg, String cls) {
		return in(pkg, "com.android.mms", "com.google.android.apps.messaging", "com.android.messaging");
	}

	public static boolean isThirdDockApp(String pkg) {
		return in(pkg, "com.android.browser", "com.android.chrome", "com.google.android.browser");
	}

	/**
	 * Any package containing "music" qualifies, and the class is ignored.
	 */
	public static boolean isFourthDockApp(String pkg, String cls) {
		return isMusic(pkg, cls);
	}

	/** Activities that never get an icon: the launcher's HOME-chooser helper. */
	public static boolean isExcluded(String cls) {
		return in(cls, "com.weldator.iosapp.kulauncher.MockHome");
	}

	/**
	 * Checks FLAG_SYSTEM on the installed package. An unknown package or a missing context gives
	 * false, and cls is ignored.
	 */
	public static boolean isSystemApp(String pkg, String cls) {
		if (appContext == null || pkg == null)
			return false;
		try {
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(pkg, 0);
			return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isCalculator(String pkg, String cls) {
		// Either name may match; for example, "com.example.Calculator2" matches because it is
		// lowered before the check.
		return has(pkg, "calculator") || has(cls, "calculator");
	}

	public static boolean isCamera(String pkg, String cls) {
		return has(pkg, "camera") || has(cls, "camera");
	}

	public static boolean isClock(String pkg, String cls) {
		// A known clock package, or any class whose lowered name contains "alarmclock".
		return in(pkg, "com.android.deskclock", "com.google.android.deskclock") || has(cls, "alarmclock");
	}

	public static boolean isClockApp(String pkg, String cls) {
		return isClock(pkg, cls);
	}

	public static boolean isEmail(String pkg, String cls) {
		return in(pkg, "com.android.email", "com.google.android.email");
	}

	public static boolean isGallery(String pkg, String cls) {
		return has(pkg, "gallery") || in(pkg, "com.google.android.apps.photos");
	}

	public static boolean isMaps(String pkg, String cls) {
		return in(pkg, "com.google.android.apps.maps");
	}

	public static boolean isMusic(String pkg, String cls) {
		return has(pkg, "music");
	}

	public static boolean isNotes(String pkg, String cls) {
		// Any of three words counts, so "com.example.memorygame" matches through "memo".
		return has(pkg, "notepad", "notes", "memo");
	}

	public static boolean isStock(String pkg, String cls) {
		return has(pkg, "stock");
	}

	public static boolean isVideo(String pkg, String cls) {
		return has(pkg, "video");
	}

	public static boolean isWeather(String pkg, String cls) {
		return has(pkg, "weather");
	}

	public static boolean isSettings(String pkg, String cls) {
		return in(pkg, "com.android.settings");
	}

	public static boolean isMySettings(String pkg, String cls) {
		return in(cls, OWN_SETTINGS);
	}

	public static boolean isThemeStore(String pkg, String cls) {
		// Prefix check, so every activity under that package tree counts.
		return cls != null && cls.startsWith("com.weldator.themestore.");
	}

	public static boolean isRecommend(String pkg, String cls) {
		return in(cls, RECOMMEND);
	}

	public static boolean isRecommendAppIntent(String pkg, String cls) {
		return isRecommend(pkg, cls);
	}

	public static boolean isSettingsIntent(String pkg, String cls) {
		return isMySettings(pkg, cls);
	}

	public static boolean isStoreIntent(String pkg, String cls) {
		// Ignores cls; only the com.android.vending package matches.
		return isMarket(pkg);
	}

	/** The launcher's own tiles are placed by AppLoader's rank, not by the page scan. */
	public static boolean isUnplacedApp(String pkg, String cls) {
		return isMySettings(pkg, cls) || isThemeStore(pkg, cls);
	}

	/** The tile whose first load shows the tutorial overlay: the launcher's own settings. */
	public static boolean isSpecialPackage(String pkg, String cls) {
		return isMySettings(pkg, cls);
	}

	public static boolean isFacebook(String pkg) {
		return in(pkg, "com.facebook.katana");
	}

	public static boolean isGmail(String pkg) {
		return in(pkg, "com.google.android.gm");
	}

	public static boolean isMarket(String pkg) {
		return in(pkg, "com.android.vending");
	}

	public static boolean isTwitter(String pkg) {
		return in(pkg, "com.twitter.android");
	}

	public static boolean isWhatsapp(String pkg) {
		return in(pkg, "com.whatsapp");
	}

	public static boolean isYoutube(String pkg) {
		return in(pkg, "com.google.android.youtube");
	}
}
