/*
 * Builds lists of ThemeInfo for the featured and hot store sections and for themes installed on
 * the device. The store loaders fetch JSON through ThemeUtils.requestThemes when the network is
 * available and otherwise fall back to a cached file; they park the text in the static
 * featuredJson or hotJson, which FeaturedListSaver and HotListSaver read to rewrite that cache on
 * a new thread. Each store entry is dropped if a theme activity from the same package is
 * installed. loadLocalThemes puts the app's own default theme first and then lists installed theme
 * packages with their preview settings.
 */
package com.weldator.themestore.theme;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.weldator.themestore.R;
import com.weldator.themestore.util.ThemeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeListLoader {
	public static List loadFeaturedThemes(final Context context) {
		ArrayList themes = new ArrayList();
		// A null context yields null here, while loadLocalThemes returns an empty list in the same
		// case.
		if (context == null)
			return null;
		String[] as;
		// The cache is read when the network is down, when the request returns null, or when its
		// body element is null.
		if (ThemeUtils.isNetworkAvailable(context)
				&& (as = ThemeUtils.requestThemes("featured")) != null
				&& (featuredJson = as[1]) != null) {
			// Only a status string of exactly "200" triggers a cache write; another status with a
			// body is still parsed but not saved.
			if (as[0].equals("200"))
				new Thread(new FeaturedListSaver(context)).start();
		} else {
			featuredJson = ThemeUtils
					.readStringFromFile(context,
							"featured_themeslist_");
		}
		// Null when neither the request nor the cache produced text.
		if (featuredJson == null)
			return null;
		try {
			JSONArray jsonArray = new JSONArray(featuredJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray
								.getJSONObject(i);
				// getString and getJSONArray throw on a missing key, so one incomplete entry ends
				// parsing for it and every later entry.
				String name = jsonObject.getString("name");
				String packageName = jsonObject
						.getString("package_name");
				String version = jsonObject.getString("version");
				String isPro = jsonObject.getString("is_pro");
				String downloadUrl = jsonObject
						.getString("download_url");
				String thumbnailUrl = jsonObject
						.getString("thumbnail_url");
				JSONArray imagesArray = jsonObject
						.getJSONArray("images");
				String description = jsonObject.getString("description");
				String size = jsonObject.getString("size");
				String[] images = new String[imagesArray
						.length()];
				for (int j = 0; j < imagesArray.length(); j++) {
					images[j] = imagesArray.getString(j);
				}
				// themes that are already installed are left out
				boolean installed = false;
				// Queries installed theme activities again for each entry, comparing package names
				// exactly.
				Iterator ite = ThemeUtils
						.queryThemeActivities(context)
						.iterator();
				while (ite.hasNext()) {
					if (((ResolveInfo) ite.next()).activityInfo.packageName
							.equals(packageName)) {
						installed = true;
						break;
					}
				}
				if (!installed) {
					ThemeInfo themeInfo = new ThemeInfo();
					themeInfo.title = name;

					themeInfo.packageName = packageName;
					themeInfo.version = version;

					// Only the exact string "true" marks a pro theme; "True" or "1" give false.
					themeInfo.isPro = isPro.equals("true");

					themeInfo.downloadUrl = downloadUrl;

					themeInfo.thumbnailUrl = thumbnailUrl;

					themeInfo.images = images;

					themeInfo.description = description;

					themeInfo.size = size;
					themes.add(themeInfo);
				}
			}

		} catch (JSONException e) {
			Log.e("net", "can not parse themelist: "
					+ e.getMessage());
		}
		return themes;

	}

	public static List loadHotThemes(final Context context) {
		ArrayList themes = new ArrayList();
		if (context == null)
			return null;
		String[] as;
		// Falls back to the "hot_themeslist_" cache under the same conditions as the featured
		// list.
		if (ThemeUtils.isNetworkAvailable(context)
				&& (as = ThemeUtils.requestThemes("hot")) != null
				&& (hotJson = as[1]) != null) {
			// A status other than "200" still lets the fetched body be parsed below, but it is not
			// written to the cache.
			if (as[0].equals("200")) {
				new Thread(new HotListSaver(context)).start();
			}
		} else {

			hotJson = ThemeUtils.readStringFromFile(context,
					"hot_themeslist_");

		}
		if (hotJson == null)
			return null;
		try {
			JSONArray jsonArray = new JSONArray(hotJson);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray
								.getJSONObject(i);

				String name = jsonObject.getString("name");
				String packageName = jsonObject
						.getString("package_name");
				String version = jsonObject.getString("version");
				// Read as a string and compared with "true" below, so a JSON boolean value must
				// still be stored in a form getString accepts.
				String isPro = jsonObject.getString("is_pro");
				String downloadUrl = jsonObject
						.getString("download_url");
				String thumbnailUrl = jsonObject
						.getString("thumbnail_url");
				JSONArray imagesArray = jsonObject
						.getJSONArray("images");
				String description = jsonObject.getString("description");
				String size = jsonObject.getString("size");
				String[] images = new String[imagesArray
						.length()];
				for (int j = 0; j < imagesArray.length(); j++) {
					images[j] = imagesArray.getString(j);
				}
				// themes that are already installed are left out
				boolean installed = false;
				Iterator ite = ThemeUtils
						.queryThemeActivities(context)
						.iterator();
				while (ite.hasNext()) {
					if (((ResolveInfo) ite.next()).activityInfo.packageName
							.equals(packageName)) {
						installed = true;
						break;
					}
				}
				if (!installed) {
					ThemeInfo themeInfo = new ThemeInfo();
					themeInfo.title = name;

					themeInfo.packageName = packageName;
					themeInfo.version = version;

					themeInfo.isPro = isPro.equals("true");

					themeInfo.downloadUrl = downloadUrl;

					themeInfo.thumbnailUrl = thumbnailUrl;

					themeInfo.images = images;

					themeInfo.description = description;

					themeInfo.size = size;
					themes.add(themeInfo);
				}
			}

		} catch (JSONException e) {
			Log.e("net", "can not parse themelist: "
					+ e.getMessage());
		}
		return themes;

	}

	public static List loadLocalThemes(final Context context) {

		Log.v("TAG", System.currentTimeMillis() + "---------------" + 1);
		ArrayList themes = new ArrayList();
		// Unlike the two store loaders, a null context returns an empty list.
		if (context == null)
			return themes;
		// The built-in default theme is always the first element and has no preview images set.
		ThemeInfo defaultTheme = new ThemeInfo();
		defaultTheme.packageName = context.getPackageName();
		defaultTheme.title = context
				.getString(R.string.default_theme);
		defaultTheme.previewType = "themepreview";

		themes.add(defaultTheme);
		Iterator lite = ThemeUtils.queryThemeActivities(context)
				.iterator();
		while (lite.hasNext()) {
			ResolveInfo resolveInfo = (ResolveInfo) (lite.next());
			ThemeInfo themeInfo = new ThemeInfo();
			String packageName = resolveInfo.activityInfo.packageName;
			// Keeps only packages whose name contains one of the three listed prefixes; any other
			// theme activity is skipped.
			if (!packageName.contains("com.op.weldator.launchertheme")
					&& !packageName.contains("com.gau.go.launcherex.theme")
					&& !packageName.contains("com.op.pro.weldator.launchertheme"))
			{
				continue;
			}
			themeInfo.packageName = packageName;
			themeInfo.title = ThemeUtils.getStringResource(context,
					packageName, "theme_title");
			themeInfo.isPro = ThemeUtils.getBooleanResource(
					context, packageName,
					"config_support_pro_launcher");
			try {
				List previewAttrs = ThemeUtils.readPreviewAttributes(
						context, packageName);
				// With no preview attributes, the theme gets type "themepreview" and three fixed
				// preview resource names.
				if (previewAttrs == null || previewAttrs.size() == 0) {
					themeInfo.previewType = "themepreview";
					String[] defaultPreviews = new String[3];
					defaultPreviews[0] = "screen_preview_1";
					defaultPreviews[1] = "screen_preview_2";
					defaultPreviews[2] = "screen_preview_3";
					themeInfo.previewImages = defaultPreviews;
				} else {
					// the first entry is the preview type, the rest are preview images
					if (previewAttrs.get(0) != null) {
						themeInfo.previewType = ((String) previewAttrs
								.get(0));
					} else {
						themeInfo.previewType = "themepreview";
					}
					// Removing the type leaves only image names, so the attribute list must be
					// mutable. Example: ["slide", "a", "b"] gives type "slide" and images {"a",
					// "b"}; ["slide"] alone leaves previewImages null.
					previewAttrs.remove(0);

					String[] previewImages = null;
					if (previewAttrs.size() > 0) {
						previewImages = new String[previewAttrs.size()];
						for (int k = 0; k < previewAttrs.size(); k++) {
							previewImages[k] = ((String) previewAttrs.get(k));
						}
					}
					themeInfo.previewImages = previewImages;
				}

				themes.add(themeInfo);

			} catch (Exception e) {
				e.printStackTrace();
				return themes;
			}
		}
		return themes;
	}

	/**
	 * Hold the most recently fetched or cached JSON text; the loaders write them and the saver
	 * threads read them.
	 */
	static String featuredJson, hotJson;

}
