/*
 * Process-wide singleton whose context and packageName fields must be set before the first lookup,
 * since loadTheme dereferences context. ensureLoaded loads once from themePackage, and every
 * getter calls it before asking the ResourceLoader or the theme context for a resource by name.
 */
package com.weldator.iosapp.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import com.weldator.iosapp.kulauncher.ResourceLoader;
import com.weldator.iosapp.kulauncher.ThemeCallback;
import com.weldator.iosapp.kulauncher.theme.IconSetConfig;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * The active icon theme: a theme package (themeType 1) or the launcher's own resources
 * (themeType 0). Theme resources are looked up by name in the theme package.
 */
public final class ThemeManager {

	private static ThemeManager instance;

	public ThemeCallback callback;
	public Context context;
	public String packageName;
	public String themePackage;
	/** The context of the loaded theme package. */
	public Context theme;
	public String themePackageName;
	public ResourceLoader themeResources;
	public int themeType;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ThemeManager getInstance() {
		if (instance == null)
			instance = new ThemeManager();
		return instance;
	}

	/** Loads the theme package; an unknown package or the launcher's own gives the own resources. */
	public Context loadTheme(String pkg) {
		Context themeContext = context;
		// Reset before the attempt, so an unknown package leaves themeType at 0.
		themeType = 0;
		// A null package or the launcher's own name skips createPackageContext and keeps the
		// launcher's context.
		if (pkg != null && !pkg.equals(packageName)) {
			try {
				themeContext = context.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);
				themeType = 1;
			} catch (PackageManager.NameNotFoundException e) {
				themeContext = context;
			}
		}
		themePackageName = themeContext.getPackageName();
		// The loader is built on the launcher context, then its context field is replaced by the
		// theme context.
		themeResources = new ResourceLoader(context);
		themeResources.context = themeContext;
		theme = themeContext;
		return themeContext;
	}

	public void ensureLoaded() {
		// Loads only while theme is null, so switching themes needs a direct loadTheme call.
		if (theme == null)
			theme = loadTheme(themePackage);
	}

	public boolean isThemePackage(String pkg) {
		// True only when a theme package actually loaded and pkg names it.
		return themeType == 1 && pkg != null && pkg.equals(themePackageName);
	}

	public Drawable getDefaultMask() {
		ensureLoaded();
		return themeResources.getDrawable("iconmask", 0);
	}

	/** The frame laid over masked icons: the theme's first "upon" image, or null. */
	public Drawable getIconFrame(IconSetConfig config) {
		ensureLoaded();
		// Only the first iconUpons entry is used, and String.valueOf accepts an entry of any type.
		if (config == null || config.iconUpons == null || config.iconUpons.isEmpty())
			return null;
		return themeResources.getDrawable(String.valueOf(config.iconUpons.get(0)), 0);
	}

	/** A parser over the theme's res/xml file of that name, else its asset; null if neither. */
	public XmlPullParser openThemeFile(String fileName) {
		ensureLoaded();
		Resources res = theme.getResources();
		// ".xml" is stripped for the resource lookup only, so "appfilter.xml" looks up the xml
		// resource "appfilter" while the asset path keeps the full name.
		String name = fileName.endsWith(".xml") ? fileName.substring(0, fileName.length() - 4) : fileName;
		int id = res.getIdentifier(name, "xml", themePackageName);
		// A compiled res/xml resource takes precedence over an asset of the same name.
		if (id != 0)
			return res.getXml(id);
		try {
			InputStream in = theme.getAssets().open(fileName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			return parser;
		} catch (Exception e) {
			return null;
		}
	}
}
