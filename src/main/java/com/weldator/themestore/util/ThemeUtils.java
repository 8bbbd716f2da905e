/*
 * Static helpers for the store: fetching theme lists from the server as response text, reading
 * preview bitmaps, strings, booleans and themecfg.xml values out of installed theme packages
 * through their package contexts, listing activities that answer the theme actions, checking
 * connectivity, and persisting strings to private files or default preferences. The two preview
 * loaders share ThemeStoreApplication.cache, keyed by package name joined with resource name and
 * holding soft references. initImageLoader fills the two static fields that displayImage reads, so
 * it must run first.
 */
package com.weldator.themestore.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Xml;
import android.widget.ImageView;

import com.f.a.b.d_2;
import com.f.a.b.e_2;
import com.f.a.b.f_2;
import com.weldator.themestore.R;
import com.weldator.themestore.ThemeHelper;
import com.weldator.themestore.ThemePackages;
import com.weldator.themestore.ThemeStoreApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ThemeUtils {
	private static f_2 imageLoader;
	private static d_2 displayOptions;
	private static PackageManager packageManager;

	/**
	 * Builds the display options once from the builder fields and a bitmap config, then stores the
	 * shared instance; until this runs both fields are null and displayImage fails.
	 */
	public static void initImageLoader() {
		e_2 builder = new e_2();
		builder.a = R.drawable.resource_loading_bg;
		builder.b = R.drawable.resource_preview_empty;
		builder.c = R.drawable.resource_preview_empty;
		builder.h = true;
		builder.i = true;
		builder.m = true;
		displayOptions = builder.a(Bitmap.Config.ARGB_8888).a();
		
		imageLoader = f_2.a();
	}

	public static void displayImage(ImageView imageView, String url) {
		imageLoader.a(url, imageView, displayOptions);
	}
	
	/**
	 * Host and port of the theme server: the system property theme.server when a run sets it (a
	 * test points it at 127.0.0.1), else the store's own server.
	 */
	public static String getServer() {
		return System.getProperty("theme.server", "theme-server.example:6790");
	}

	// returns { HTTP status, response body }, or null when the request failed
	public static final String[] requestThemes(String url) {
		String[] result = null;
		HttpURLConnection connection = null;
		BufferedReader reader = null;
		// Only the keys hot and featured are accepted; the channel picks lang=en for GooglePlay
		// and lang=cn for every other channel, and featured adds recommend=1.
		if(url.equals("hot")) {
			if(ThemeHelper.getChannel().equals("GooglePlay")) {
				url = "http://" + getServer() + "/api/theme/?format=json&lang=en";
			} else {
				url = "http://" + getServer() + "/api/theme/?format=json&lang=cn";
			}
		} else if(url.equals("featured")) {
			if(ThemeHelper.getChannel().equals("GooglePlay")) {
				url = "http://" + getServer() + "/api/theme/?format=json&recommend=1&lang=en";
			} else {
				url = "http://" + getServer() + "/api/theme/?format=json&recommend=1&lang=cn";
			}
		} else {
			// Any other key leaves url null, so new URL below throws MalformedURLException and the
			// method returns null.
			url = null;
		}
		result = new String[2];
		result[0] = 400+"";
		try {
			URL mURL = new URL(url);
			connection = (HttpURLConnection) mURL.openConnection();
			// Both connecting and reading give up after 20 seconds, and the exception path then
			// returns null.
			connection.setReadTimeout(20 * 1000);
			connection.setConnectTimeout(20 * 1000);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.addRequestProperty("Cache-Control",
					"max-stale=172800000");
			connection.connect();
			int code = connection.getResponseCode();
			result[0] = code+"";
			// Any status other than 200 still returns a two-element array, with the code and a
			// null body.
			if (code == 200) {

				reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream()));
				StringBuilder sb = new StringBuilder();
				String tmp;
				// Lines are joined with no separator, so line breaks in the body are dropped.
				while ((tmp = reader.readLine()) != null) {
					sb.append(tmp);
				}
				result[1] = sb.toString();
				reader.close();
			} else {
				result[1] = null;
			}
		} catch (MalformedURLException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			if (connection != null)
				connection.disconnect();
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
				}
		}
		return result;
	}
	
	/**
	 * Returns a preview bitmap scaled down toward height: a live cache entry if present, else a
	 * sampled decode from the theme package, else the app's empty-preview placeholder. A missing
	 * theme package gives null. Only decoded theme bitmaps are cached, never the placeholder.
	 */
	public static Bitmap loadPreviewBitmap(Context context,String themePackage,String preivewBg,int height) {
		Bitmap preivewPicture = null;
		// The entry may have been written by loadPreviewDrawable at full size, in which case that
		// bitmap is returned unsampled.
		if(ThemeStoreApplication.cache.containsKey(themePackage+preivewBg)){
			SoftReference<Bitmap> sfb = (SoftReference<Bitmap>) ThemeStoreApplication.cache.get(themePackage+preivewBg);
			Bitmap drawable=sfb.get();
			if (drawable != null) {
				return drawable;
			}
		}
		if(preivewBg==null || "".equals(preivewBg)) {
			preivewPicture = BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
		} else {
			Context c;
			try {
				c = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY);
				Resources resources = c.getResources();
				try {
					// first pass reads only the size to pick a sample size for the target height
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeResource(resources, resources.getIdentifier(preivewBg, "drawable", themePackage), opts);
					// a drawable the theme lacks decodes to nothing (outHeight 0): the placeholder below is used
					opts.inSampleSize = opts.outHeight > 0 && height > 0 && opts.outHeight/height > 1 ? opts.outHeight/height :1;
					Log.v("TAG","opts.inSampleSize = "+opts.inSampleSize);
					opts.inJustDecodeBounds = false;
					preivewPicture = BitmapFactory.decodeResource(resources, resources.getIdentifier(preivewBg, "drawable", themePackage), opts);
					if(preivewPicture!=null){
						ThemeStoreApplication.cache.put(themePackage+preivewBg,  new SoftReference<Bitmap>(preivewPicture));
					}else{
						preivewPicture = BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
					}
				} catch (Resources.NotFoundException e) {
					preivewPicture = BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.v("debugtheme", e.getMessage());
			} catch (java.lang.OutOfMemoryError e) {
				System.gc();
				preivewPicture = BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
			}
		}
		return preivewPicture;
	}
	
	/**
	 * Same lookup as loadPreviewBitmap but unsampled: it takes the bitmap from the theme's
	 * drawable and caches that full-size bitmap under the shared key, which later
	 * loadPreviewBitmap calls then return.
	 */
	public static Bitmap loadPreviewDrawable(Context context,String themePackage,String preivewBg) {
		if(ThemeStoreApplication.cache.containsKey(themePackage+preivewBg)){
			SoftReference<Bitmap> sfb = (SoftReference<Bitmap>) ThemeStoreApplication.cache.get(themePackage+preivewBg);
			Bitmap drawable=sfb.get();
			if (drawable != null) {
				return drawable;
			}
		}
		Bitmap preivewPicture = null;
		if(preivewBg==null || "".equals(preivewBg)) {
			preivewPicture = BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
		} else {
			Context c;
			try {
				c = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY);
				Resources resources = c.getResources();
				try {
					// An unknown name gives identifier 0, and getDrawable throws NotFoundException
					// for it, which leads to the placeholder below.
					BitmapDrawable bd = (BitmapDrawable)resources.getDrawable(resources.getIdentifier(preivewBg, "drawable", themePackage));
					if(bd == null){
						return BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
					}
					preivewPicture = bd.getBitmap();
					ThemeStoreApplication.cache.put(themePackage+preivewBg,  new SoftReference<Bitmap>(preivewPicture));
				} catch (Resources.NotFoundException e) {
					preivewPicture = BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
				}
			} catch (PackageManager.NameNotFoundException e) {
				Log.v("debugtheme", e.getMessage());
			} catch (java.lang.OutOfMemoryError e) {
				System.gc();
				preivewPicture = BitmapFactory.decodeResource(context.getResources(),R.drawable.resource_preview_empty);
			}
		}
		return preivewPicture;
	}
	
	/**
	 * Gives null when the package is not installed or has no string resource of that name.
	 */
	public static String getStringResource(Context context,String themePackageName,String resourceName) {
		String bg = null;
		Context c;
		try {
			c = context.createPackageContext(themePackageName, Context.CONTEXT_IGNORE_SECURITY);
			Resources resources = c.getResources();
			int resId = resources.getIdentifier(resourceName, "string", themePackageName);
			if(resId!=0)
				bg = resources.getString(resId);
		} catch (PackageManager.NameNotFoundException e) {
			Log.v("debugtheme", e.getMessage());
		}
		return bg;
	}
	
	/**
	 * Gives false both when the resource is false and when the package or resource is missing, so
	 * callers cannot tell these apart.
	 */
	public static boolean getBooleanResource(Context context, String themePackageName, String resourceName) {
		boolean bg = false;
		Context c;
		try {
			c = context.createPackageContext(themePackageName, Context.CONTEXT_IGNORE_SECURITY);
			Resources resources = c.getResources();
			int resId = resources.getIdentifier(resourceName, "bool", themePackageName);
			if(resId!=0)
				bg = resources.getBoolean(resId);
		} catch (PackageManager.NameNotFoundException e) {
			Log.v("debugtheme", e.getMessage());
		}
		return bg;
	}

	/**
	 * Runs one activity query per action in ThemePackages.proThemePackages and concatenates the
	 * results, so an activity answering several actions appears once per action. Also keeps the
	 * PackageManager in the static field.
	 */
	public static List queryThemeActivities(Context context) {

		packageManager = context.getPackageManager();

		List activities = new ArrayList();

		for (String action : ThemePackages.proThemePackages) {
			Intent intent = new Intent(action, null);
			List list = packageManager.queryIntentActivities(intent, 0);
			activities.addAll(list);
		}

		return activities;
	}
	
	// values of the first <preview> tag in the theme's assets/themecfg.xml
	public static List readPreviewAttributes(Context context, String themePackage) {
		// Stays null when the package, the file or a preview tag is missing or parsing fails; a
		// preview tag with no attributes gives an empty list.
		List preivewAttributeList = null;
		try {
			Context mThemePackageContext;
			mThemePackageContext = context.createPackageContext(themePackage, Context.CONTEXT_IGNORE_SECURITY);
			AssetManager asset = mThemePackageContext.getAssets(); 
			try {
				InputStream inputStream = asset.open("themecfg.xml");
				XmlPullParser parser = Xml.newPullParser();
				try {
					parser.setInput(inputStream, "utf-8");
					int eventType = parser.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT) {
						switch (eventType) {
						case XmlPullParser.END_DOCUMENT:
							break;
						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							String qName = parser.getName();
							if ("preview".equals(qName)) {
								int length = parser.getAttributeCount(); 
								preivewAttributeList = new ArrayList();
								for(int i = 0;i<length;i++) {
									String attributeName = parser.getAttributeName(i);
									// Values are kept in attribute order and the names are
									// dropped, so callers index the list by position.
									String attributeValue = parser.getAttributeValue(null,attributeName);
									preivewAttributeList.add(attributeValue);     
									Log.e("tag", "bg =" + attributeValue);
								}
								// Returns on the first preview tag, so later preview tags are
								// never read.
								return  preivewAttributeList;
							}
							break;
						case XmlPullParser.END_TAG:
							break;
						case XmlPullParser.TEXT:
							break;
						}
						eventType = parser.next();
					}
					inputStream.close();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
			} catch (IOException e) {
				e.printStackTrace();      
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return preivewAttributeList;
	}
	

	/**
	 * Counts a connecting network as available, and gives false when there is no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();

		if (info != null) {
			return info.isConnectedOrConnecting();
		}

		return false;
	}
	
	/**
	 * Writes the string with Java serialization into an app-private file, replacing any earlier
	 * content, so only readStringFromFile can read it back. Returns true once the write and flush
	 * succeeded; failures while closing are ignored.
	 */
	public static boolean saveStringToFile(Context context, String content, String filename) {
		boolean ret = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(content);
			oos.flush();
			ret = true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// When opening failed a stream is still null, and the resulting exception is swallowed
			// here.
			try { oos.close(); } catch (Exception e) {}
			try { fos.close(); } catch (Exception e) {}
		}
		return ret;
	}

	/**
	 * Gives null when the file is absent, cannot be deserialized, or holds an object that is not a
	 * String, since the failed cast is caught along with every other exception.
	 */
	public static String readStringFromFile(Context context, String fileName) {
		String obj = null;
		if (context.getFileStreamPath(fileName).exists()) {
			FileInputStream fis = null;
			ObjectInputStream ois = null;
            try {
			    fis = context.openFileInput(fileName);
			    ois = new ObjectInputStream(fis);
			    obj = (String)ois.readObject();
		    }
		    catch (FileNotFoundException e) {
		    }
		    catch (Exception e) {
                e.printStackTrace();
		    }
		    finally {
		    	try { ois.close(); } catch (Exception e) {}
		    	try { fis.close(); } catch (Exception e) {}
		    }
		}
	    return obj;
	}
	
	/**
	 * commit writes to the default preferences synchronously on the calling thread, and its
	 * success result is discarded.
	 */
	public static void saveStringPreference(Context context, String key, String value) {
		SharedPreferences perf = PreferenceManager.getDefaultSharedPreferences(context);
		perf.edit().putString(key,value).commit();
	}
}
