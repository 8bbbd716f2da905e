package com.weldator.themestore;

import com.weldator.themestore.theme.ThemeInfo;

import java.util.Iterator;
import java.util.List;

public final class ThemeHelper {
	private static String channel = "GooglePlay";
	/**
	 * These flags are static, so a change affects every adapter filled afterwards.
	 */
	private static boolean showHidden = true;
	private static boolean filterEnabled = false;

	/**
	 * Called once per process by the launcher's Application: starts from the defaults, pro themes
	 * listed and the pro filter off.
	 */
	public static void init() {
		showHidden = true;
		filterEnabled = false;
	}

	/**
	 * Called after init() only when the app runs as com.one.appx.launcher, which is not the pro
	 * launcher: pro themes are left out of the lists.
	 */
	public static void initOneLauncher() {
		disableHiddenFilter();
	}

	public static void setChannel(String channel) {
		ThemeHelper.channel = channel;
	}

	// Always reports the Google Play channel, whatever was set
	public static String getChannel() {
		if (channel == null) {
			channel = "";
		}

		return "GooglePlay";
	}

	public static void disableHiddenFilter() {
		showHidden = false;
	}

	/**
	 * Always clears out first, so a null in leaves it empty. After disableHiddenFilter, themes
	 * with isPro set are dropped.
	 */
	public static void copyThemes(List out, List in) {
		out.clear();
		if (in != null) {
			if (showHidden) {
				out.addAll(in);
			} else {
				for (Iterator iterator = in.iterator(); iterator.hasNext();) {
					ThemeInfo theme = (ThemeInfo) iterator.next();
					if (!theme.isPro) {
						out.add(theme);
					}
				}
			}
		}
	}

	public static void enableFilter() {
		filterEnabled = true;
	}

	public static boolean isFilterEnabled() {
		return filterEnabled;
	}
}
