/*
 * Sets up process-wide state once the application process starts and exposes it through static
 * fields and getters. onCreate records this object as the shared instance and stores the screen
 * size class, version info, the UMENG_CHANNEL meta-data, API-level flags, a default folder name
 * and a launcher type chosen from the package name. It also configures ThemeManager and the
 * com.f.a.b singleton, and creates the floating button and PatternStorage. The Home activity is
 * held only through a weak reference, so getHome returns null once it is gone. initialized turns
 * true only after every earlier step has run.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.f.a.b.f_2;
import com.f.a.b.g_2;
import com.weldator.iosapp.common.util.ThemeManager;
import com.weldator.iosapp.kulauncher.hiddenapps.PatternStorage;
import com.weldator.iosapp.kulauncher.utilities.ManifestUtils;
import com.weldator.iosapp.lockscreen.floatwnd.FloatingButton;
import com.weldator.themestore.ThemeHelper;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class Application extends android.app.Application {
	/**
	 * Assigned in onCreate, so getInstance returns null before the process has created the
	 * application object.
	 */
	public static Context instance = null;
	public static boolean initialized = false;
	/**
	 * Starts empty so that the check in onCreate reads the channel from the manifest on the first
	 * run.
	 */
	private static String umengChannel = "";
	private static String versionName;
	private static int versionCode;
	private static boolean isLargeScreen;
	private static String defaultAppName = "";

	private static FloatingButton lockScreen;
	/**
	 * Placeholder values until onCreate compares SDK_INT with HONEYCOMB (API 11); after that the
	 * two flags are always opposites.
	 */
	private static boolean isAboveApi11 = true; 
	private static boolean isApi11OrBelow = false; 

	public WeakReference homeRef;
	public PatternStorage hiddenAppManager; 
	public com.weldator.iosapp.kulauncher.ItemContainer dataManager;
	public static int launcherType = -1;
	public static String launcherName = null;
	public static String appName;
	private boolean started = false;
	
	public static Application getInstance(){
		return instance == null ?null :(Application) instance;
	}
	
	public static FloatingButton getLockScreen() {
		return lockScreen;
	}
	
	public final Home getHome(){
		return homeRef == null ? null : (Home) homeRef.get();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Analytics.context = this;

		appName = getResources().getString(R.string.app_name);
		// The local shadows the static field. Only the size bits of screenLayout count: LARGE and
		// XLARGE give true, while SMALL, NORMAL and UNDEFINED give false.
		final boolean isLargeScreen;
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		isLargeScreen = (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) || (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE);
			Application.isLargeScreen = isLargeScreen;

		{
			final com.f.a.b.i builder = new com.f.a.b.i(this).a();
			builder.b = true;
			final g_2 config = builder.a(new com.f.a.a.a.b.c()).a(com.f.a.b.a.h.b).b();
			f_2.a().a(config);
		}
		// Order matters: packageName reads context, and loadTheme needs themePackage already read
		// from preferences.
		ThemeManager themeManager = ThemeManager.getInstance();
		themeManager.callback = new ThemeCallback(this);
		themeManager.context = this;
		themeManager.packageName = themeManager.context.getPackageName();
		themeManager.themePackage = PreferenceHelper.getApplyingPackage(themeManager.context);
		themeManager.theme = themeManager.loadTheme(themeManager.themePackage);
		// Static fields outlive this instance, so package info is read only while versionName is
		// unset. If the app's own package cannot be found, the values fall back to "1.0" and 1.
		if(versionName == null){
			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				versionName = packageInfo.versionName;
				versionCode = packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				versionName = "1.0";
				versionCode = 1;
			}
		}
		
		// The channel read from meta-data is also passed to ThemeHelper, so both hold the same
		// value.
		if(umengChannel == null || "".equals(umengChannel)){
			umengChannel = ManifestUtils.getMetaData(this, "UMENG_CHANNEL");
			ThemeHelper.setChannel(umengChannel);
		}
		isAboveApi11= ((android.os.Build.VERSION.SDK_INT>Build.VERSION_CODES.HONEYCOMB));
		isApi11OrBelow= ((android.os.Build.VERSION.SDK_INT<=Build.VERSION_CODES.HONEYCOMB));
		
		
		String tempStr = getResources().getString(R.string.ios6);
		String[] tempArr = getResources().getStringArray(R.array.folder_name_array);
		// The ios6 string becomes the default name only if it appears in folder_name_array;
		// otherwise app_default_name is used.
		boolean isOk = false;
		for(String temp:tempArr){
			if(temp.equals(tempStr)){
				isOk = true;
				break;
			}
		}
		defaultAppName = isOk ? tempStr : getResources().getString(R.string.app_default_name);
		ThemeHelper.init();
		// An exact match on the package name selects type 1 and runs the extra ThemeHelper setup;
		// any other package gets type 0.
		if(getPackageName().equals("com.one.appx.launcher") ){
			launcherType = 1;
			launcherName = "oneLauncher";
			ThemeHelper.initOneLauncher();
		}else{
			launcherType = 0;
			launcherName = "aiLauncher";
		}
		lockScreen = new FloatingButton(getApplicationContext());
		hiddenAppManager = new PatternStorage(this);
		initialized = true;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();

		// Forwards the low-memory signal only while the weakly held Home is still alive.
		final Home home = getHome();
		if(home != null) home.lowMemoryHandler.run();
	}

	public static boolean isLargeScreen() {
		return isLargeScreen;
	}
	
	public static String getVersionName(){
		return versionName;
	}
	
	public static String getUmengChannel(){
		return umengChannel;
	}
	
	/**
	 * Returns the language of the context's current configuration locale, with its name written in
	 * the JVM default locale.
	 */
	public static String getLanguageName(Context context){
		Locale locale = context.getResources().getConfiguration().locale;
		return locale.getDisplayLanguage();
	}
	
	public static boolean isAboveApi11(){
		return isAboveApi11;
	}
	
	public static boolean isApi11OrBelow() {
		return isApi11OrBelow;
	}
	
	public static String getDefaultAppName() {
		return defaultAppName;
	}
}
