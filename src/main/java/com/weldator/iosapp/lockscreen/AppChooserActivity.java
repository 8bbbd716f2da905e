package com.weldator.iosapp.lockscreen;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.common.view.iOS7SettingsTitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppChooserActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView settingsButton;
	private LockScreenResolverListView firstList, secondList;
	private LinearLayout firstContainer, secondContainer;

	/**
	 * Activities resolved for ACTION_SET_WALLPAPER; after filterWallpaperApps it holds only
	 * non-system entries whose package has no matching image picker.
	 */
	private List wallpaperApps;
	/**
	 * Works as a case label in onActivityResult because a final int initialised with a constant is
	 * a constant variable.
	 */
	private final int requestCode = 123;
	/**
	 * Compared in onItemClick to decide whether the launched activity must return a result.
	 */
	private final String contentAction = "android.intent.action.GET_CONTENT";

	/**
	 * Image-picker activities; filterWallpaperApps empties and refills it, so both queries must
	 * run first.
	 */
	private List contentApps = new ArrayList();
	private ShareTargetAdapter adapter;
	private String pendingFilter = "";
	/**
	 * Preview currently shown, or null; onBackPressed dismisses it before letting the activity
	 * close.
	 */
	private WallpaperPreviewDialog imageDialog;

	private iOS7SettingsTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_app_chooser);

		if (getIntent() != null && pendingFilter == null) {
			pendingFilter = "";
		}

		packageManager = getPackageManager();
		Resources res = getResources();
		// On extra-large screens icons are loaded one density bucket higher, e.g. a 160 dpi
		// (medium) tablet loads 240 dpi (high) drawables; other densities stay as reported.
		iconDensity = res.getDisplayMetrics().densityDpi;
		if (((res.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
			switch (iconDensity) {
			case DisplayMetrics.DENSITY_LOW:
				iconDensity = DisplayMetrics.DENSITY_MEDIUM;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				iconDensity = DisplayMetrics.DENSITY_HIGH;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				iconDensity = DisplayMetrics.DENSITY_XHIGH;
				break;
			}
		}
		// The pixel size scales by the ratio of the next bucket to the current one, e.g. 48 px at
		// medium becomes 48*240/160 = 72 px, while xhigh is multiplied by 320/320 and stays
		// unchanged.
		iconSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
		if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
			switch (getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				iconSize = (iconSize * DisplayMetrics.DENSITY_MEDIUM) / 120;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				iconSize = (iconSize * DisplayMetrics.DENSITY_HIGH) / DisplayMetrics.DENSITY_MEDIUM;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				iconSize = (iconSize * DisplayMetrics.DENSITY_XHIGH) / DisplayMetrics.DENSITY_HIGH;
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				iconSize = (iconSize * DisplayMetrics.DENSITY_MEDIUM * 2) / DisplayMetrics.DENSITY_XHIGH;
				break;
			}
		}
		// Shrinks to 80% and truncates, e.g. 72 becomes 57.
		iconSize = (int) ((float)iconSize*0.8);
		titleBar = settingsTitleBar;
		titleBar.setLeftText(R.string.home_title_setting);
		titleBar.setTitleText(R.string.lock_screen_function);

		settingsButton = (TextView) findViewById(R.id.chooser_settings);
		settingsButton.setOnClickListener(this);

		firstList = (LockScreenResolverListView) findViewById(R.id.chooser_content_list);
		secondList = (LockScreenResolverListView) findViewById(R.id.chooser_wallpaper_list);
		firstList.setOnItemClickListener(this);
		secondList.setOnItemClickListener(this);

		firstContainer = (LinearLayout) findViewById(R.id.chooser_select_photo);
		secondContainer = (LinearLayout) findViewById(R.id.chooser_select_wallpaper);

		// Both lists must be queried before filterWallpaperApps, which reads wallpaperApps and
		// rewrites contentApps.
		wallpaperApps = queryActivities(new Intent(Intent.ACTION_SET_WALLPAPER));
		
		Intent mainIntent = new Intent("android.intent.action.GET_CONTENT");
		mainIntent.setType("image/*");
		contentApps = queryActivities(mainIntent);

		filterWallpaperApps();

		// The image-picker section is shown and given an adapter only if at least one picker
		// survives filtering; mainIntent becomes the base intent for entries that have none of
		// their own.
		if (contentApps != null && contentApps.size() != 0) {
			firstContainer.setVisibility(View.VISIBLE);
			adapter = new ShareTargetAdapter(this, this, contentApps, mainIntent);
			firstList.setAdapter(adapter);
		}
	}

	/**
	 * Flags of 0 mean matches are not restricted to activities declaring CATEGORY_DEFAULT.
	 */
	private List queryActivities(Intent mainIntent) {
		List apps = packageManager.queryIntentActivities(mainIntent, 0);
		return apps;
	}

	/**
	 * Example: wallpaper [A user, B system, C user] and content [C, D] leave wallpaper [A] and
	 * content [C]. A is kept as a non-system app, B is dropped as a system app, C is moved, and D
	 * is discarded.
	 */
	private void filterWallpaperApps() {
		List remains = new ArrayList();
		remains.addAll(contentApps);
		contentApps.clear();
		// After each removal the index steps back one, and it steps forward at the end of every
		// pass, so the element that slides into slot i is not skipped.
		for (int i = 0; i < wallpaperApps.size();) {
			ResolveInfo wallpaperInfo = (ResolveInfo) wallpaperApps.get(i);
			String pName = wallpaperInfo.activityInfo.packageName;
			boolean isFound = false;
			// Only the first picker from the same package moves into contentApps; any others from
			// that package stay in remains and are dropped.
			for (Iterator iterator = remains.iterator(); iterator.hasNext();) {
				ResolveInfo info = (ResolveInfo) iterator.next();
				String curpName = info.activityInfo.packageName;
				if (pName.equals(curpName)) {
					isFound = true;
					contentApps.add(info);
					remains.remove(info);
					break;
				}
			}
			if (isFound) {
				wallpaperApps.remove(i);
				i = i - 1;
			} else if ((wallpaperInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				wallpaperApps.remove(i);
				i = i - 1;
			}
			i = i + 1;
		}
	}

    /**
     * Set in onCreate, so queryActivities and loadResolveIcon must not run before it.
     */
    PackageManager packageManager;
    int iconSize;
    private int iconDensity;


    /**
     * Returns null instead of throwing when the id has no drawable at iconDensity;
     * getDrawableForDensity needs API 15, and loadResolveIcon only calls it at that level or
     * above.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	private Drawable loadDensityIcon(Resources resources, int iconId) {
        Drawable d = null;
        try {
            d = resources.getDrawableForDensity(iconId, iconDensity);
        } catch (Resources.NotFoundException e1) {
        }
        return d;
    }

    /**
     * Before API 15 the icon comes straight from loadIcon. Otherwise it first tries the
     * resolvePackageName resources, then the activity package's getIconResource, both at
     * iconDensity. If neither yields a drawable, or a package is not found, it falls back to
     * loadIcon.
     */
    Drawable loadResolveIcon(ResolveInfo resolveInfo) {
        Drawable icon;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            icon = resolveInfo.loadIcon(packageManager);
        } else {
	        PackageManager pm = packageManager;
	        try {
	            Resources resources;
	            if (resolveInfo.resolvePackageName != null && resolveInfo.icon != 0) {
	                resources = pm.getResourcesForApplication(resolveInfo.resolvePackageName);
	                Drawable d = loadDensityIcon(resources, resolveInfo.icon);
	                if (d != null) {
	                    return d;
	                }
	            }
	            int iconId = resolveInfo.getIconResource();
	            if (iconId != 0) {
	                resources = pm.getResourcesForApplication(
							resolveInfo.activityInfo.packageName);
	                Drawable d = loadDensityIcon(resources, iconId);
	                if (d != null) {
	                    return d;
	                }
	            }
	        } catch (PackageManager.NameNotFoundException e2) {
	        }
	        icon = resolveInfo.loadIcon(pm);
        }
        return icon;
    }

	@Override
	public void onClick(View v) {
		// Only the settings button reacts; other clicked views are ignored.
		if (v == settingsButton) {
			Intent intent = new Intent(this, WallpaperActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShareTargetAdapter shareAdapter = (ShareTargetAdapter) parent.getAdapter();
		ResolveInfo info = null;
		if (shareAdapter.items != null) {
			info = ((AppEntry)shareAdapter.items.get(position)).resolveInfo;
		}
		Intent intent = getTargetIntentAt((ShareTargetAdapter) parent.getAdapter(), position);
		if (intent != null) {
			if (intent.getAction().equals(contentAction)) {
				// requestCode ties the picked image back to the preview branch of
				// onActivityResult.
				startActivityForResult(intent, requestCode);
			} else {
				startActivity(intent);
			}
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		}
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
		super.onActivityResult(reqCode, resultCode, intent);
		// Only a successful result with a non-null data URI opens a preview; cancelled or empty
		// results do nothing.
		if (resultCode == RESULT_OK) {
			switch (reqCode) {
			case requestCode:
				// 相册或jpg预览
				if (intent != null) {
					Uri rawImageUri = intent.getData();
					if (rawImageUri != null) {
						// A new dialog is created for each result and kept in imageDialog so the
						// back key can close it, filling the whole window.
						imageDialog = new WallpaperPreviewDialog(this);
						View imageView = imageDialog.createPreviewView(rawImageUri, true);
						imageDialog.setContentView(imageView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
						imageDialog.show();
					}
				}
				break;
			}
		}
	}

	/**
	 * Builds the launch intent for the entry at the given position, targeting
	 * the entry's own activity component.
	 */
	@SuppressWarnings("rawtypes")
	private Intent getTargetIntentAt(ShareTargetAdapter adapter, int idx) {
		// With no items there is nothing to launch, and onItemClick then does nothing.
		if (adapter.items == null) {
			return null;
		}
		AppEntry entry = (AppEntry) adapter.items.get(idx);
		// The copy constructor lets the component be set without altering the adapter's shared
		// base intent.
		Intent intent = new Intent(entry.intent != null ? entry.intent : adapter.intent);
		ActivityInfo activityInfo = entry.resolveInfo.activityInfo;
		intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
		return intent;
	}

	@Override
	public void onBackPressed() {
		// An open preview absorbs the back key, and only the next press leaves the activity.
		if (imageDialog != null && imageDialog.isShowing()) {
			if (imageDialog != null) {
				imageDialog.dismiss();
			}
			imageDialog = null;
		} else {
			super.onBackPressed();
		}
	}
}
