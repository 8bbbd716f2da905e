/*
 * Settings screen that loads preference entries from XML, attaches click listeners to the action
 * entries and enables or disables options according to the device. onCreate marks the home as
 * having its preferences open and registers a listener for changes to shared preferences.
 * onActivityResult sets the wallpaper in one of two ways: request 1 reads a gallery image by its
 * file path, and request 2 reads the temporary file from getWallpaperTempFile and then deletes it.
 * The static helpers start ActivityAppManagement with a given mode or run a PreferenceTask.
 */
package com.weldator.iosapp.kulauncher;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ActivityPreference extends PreferenceActivity {

	Preference changeIconPref;
	private Preference addShortcutPref;
	private Preference reportMissingPref;
	private Preference rearrangeIconsPref;
	private Preference importIconsPref;
	private Preference exportIconsPref;
	private Preference manageFolderPref;
	private Preference changeWallpaperPref;
	private Preference restoreHiddenPref;
	private Preference exitPref;
	private CheckBoxPreference stretchPref;
	private CheckBoxPreference highQualityPref;
	private CheckBoxPreference tabletLayoutPref;
	private File wallpaperTempFile;

	private Preference.OnPreferenceClickListener addShortcutListener = new AddShortcutListener(this);
	private Preference.OnPreferenceClickListener changeIconListener = new ChoicePreferenceClickListener(this);
	private Preference.OnPreferenceClickListener changeWallpaperListener = new WallpaperPickerPreferenceListener(this);
	private Preference.OnPreferenceClickListener exitListener = new ExitPreferenceListener(this);
	private Preference.OnPreferenceClickListener exportIconsListener = new NamePromptPreferenceListener(this);
	private Preference.OnPreferenceClickListener importIconsListener = new ThemeListPreferenceListener(this);
	private Preference.OnPreferenceClickListener manageFolderListener = new FolderManagementOpenListener(this);
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new HideShadowPreferenceListener(this);
	private Preference.OnPreferenceClickListener rearrangeListener = new ConfirmDialogPreferenceListener(this);
	private Preference.OnPreferenceClickListener reportMissingListener = new ActionPreferenceClickListener(this);

	/**
	 * ActivityAppManagement reads "mode" in onCreate and finishes if it is negative.
	 */
	static void startAppManagement(ActivityPreference activity, int mode) {
		Intent intent = new Intent(activity, ActivityAppManagement.class);
		intent.putExtra("mode", mode);
		activity.startActivity(intent);
	}

	static void startPreferenceTask(ActivityPreference activity) {
		new PreferenceTask(activity).execute();
	}
	
	/**
	 * The temporary file is created on the first call and reused after that. If creation throws an
	 * IOException, the method returns null and the field stays null, so the next call tries again.
	 */
	final File getWallpaperTempFile() {
		File result = null;
		try {
			if (wallpaperTempFile == null) {
				wallpaperTempFile = File.createTempFile("aiLauncher_temp_wallpaper_", ".png");
			}
			result = wallpaperTempFile;
		} catch (IOException e) {
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (data == null || data.getData() == null) {
				return;
			}
			// Asks the media provider for the DATA column so the image can be opened as a file
			// path.
			Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor == null) {
				return;
			}
			try {
				if (cursor.moveToNext()) {
					String filePath = cursor.getString(0);
					WallpaperManager wManager = (WallpaperManager)getSystemService(Context.WALLPAPER_SERVICE);
					wManager.setStream(new FileInputStream(filePath));
				}
			} catch (Exception e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			} finally {
				cursor.close();
			}
			break;
		case 2:
			// Uses the same temporary file that getWallpaperTempFile hands out for request 2.
			File cropped = getWallpaperTempFile();
			if (cropped.exists()) {
				try {
					WallpaperManager wManager = (WallpaperManager)getSystemService(Context.WALLPAPER_SERVICE);
					wManager.setStream(new FileInputStream(cropped));
				} catch (IOException e) {
				}
				// The file is deleted after the attempt, even if setting the wallpaper threw an
				// IOException.
				cropped.delete();
			}
			break;
		default:
			break;
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);

		Application app = (Application)getApplication();
		Home home = app.getHome();
		if (home == null || home.isFinishing()) {
			finish();
			return;
		} else {
			home.preferencesOpen = true;
			
			PreferenceManager pManager = getPreferenceManager();

			changeIconPref = pManager.findPreference("changeIcon");
			restoreHiddenPref = pManager.findPreference("restoreHiddenApps");
			reportMissingPref = pManager.findPreference("reportMissingIcons");
			rearrangeIconsPref = pManager.findPreference("rearrangeIconsByName");
			manageFolderPref = pManager.findPreference("manageFolder");
			addShortcutPref = pManager.findPreference("addShortcut");
			exportIconsPref = pManager.findPreference("exportIcons");
			importIconsPref = pManager.findPreference("importIcons");
			changeWallpaperPref = pManager.findPreference("changeWallpaper");
			stretchPref = (CheckBoxPreference)pManager.findPreference("enableStretch");
			highQualityPref = (CheckBoxPreference)pManager.findPreference("highQuality");
			tabletLayoutPref = (CheckBoxPreference)pManager.findPreference("tabletLayout");
			exitPref = pManager.findPreference("exitLauncher");

			changeIconPref.setOnPreferenceClickListener(changeIconListener);
			// Both the change-icon and restore-hidden-apps entries go through one listener.
			restoreHiddenPref.setOnPreferenceClickListener(changeIconListener);
			reportMissingPref.setOnPreferenceClickListener(reportMissingListener);
			rearrangeIconsPref.setOnPreferenceClickListener(rearrangeListener);
			manageFolderPref.setOnPreferenceClickListener(manageFolderListener);
			addShortcutPref.setOnPreferenceClickListener(addShortcutListener);
			exportIconsPref.setOnPreferenceClickListener(exportIconsListener);
			importIconsPref.setOnPreferenceClickListener(importIconsListener);
			changeWallpaperPref.setOnPreferenceClickListener(changeWallpaperListener);
			exitPref.setOnPreferenceClickListener(exitListener);

			String language = getResources().getConfiguration().locale.getLanguage();
			// Missing-icon reports stay enabled only when the device language is English or
			// Korean.
			if (!language.equals("en") && !language.equals("ko")) {
				reportMissingPref.setEnabled(false);
			}
			// High quality can be toggled only on API level 11 and above.
			highQualityPref.setEnabled((Build.VERSION.SDK_INT >= 11));

			// Stretching needs a tablet or large layout; otherwise the box is also unchecked, so a
			// value saved earlier is reset to false.
			if (home.layoutConfig.isTablet || home.layoutConfig.isLarge) {
				stretchPref.setEnabled(true);
			} else {
				stretchPref.setEnabled(false);
				stretchPref.setChecked(false);
			}
			
			// The tablet layout option requires a large screen and is unchecked when it is
			// disabled.
			if (home.layoutConfig.isLarge) {
				tabletLayoutPref.setEnabled(true);
			} else {
				tabletLayoutPref.setEnabled(false);
				tabletLayoutPref.setChecked(false);
			}

			// Changes to any shared preference from here on reach HideShadowPreferenceListener.
			pManager.getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);
		}
	}
}
