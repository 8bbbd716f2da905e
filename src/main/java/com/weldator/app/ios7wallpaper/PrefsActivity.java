/*
 * Runs the settings screen for the live wallpaper, backed by the shared preferences file
 * "livewallpaperservicesettings". onCreate loads the preference tree from XML, keeps references to
 * the preferences it updates, wires click handlers and registers itself for preference changes;
 * onDestroy removes that registration. Summaries show the background color entry and the three
 * alpha values, and on API 11 and up each of the three bunga sub-screens gets an icon that
 * reflects its show checkbox. Clicks open the wallpaper chooser or the store page, or restyle the
 * sub-screen dialogs, and the action menu leads to AboutUsActivity.
 */
package com.weldator.app.ios7wallpaper;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.Toast;

@SuppressLint("NewApi")
public class PrefsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,Preference.OnPreferenceClickListener {
	private ListPreference backgroundColorPref;
	private SeekBarDialogPreference alphaBunga1Pref;
	private SeekBarDialogPreference alphaBunga2Pref;
	private SeekBarDialogPreference alphaBunga3Pref;
	private CheckBoxPreference showBunga1Pref;
	private CheckBoxPreference showBunga2Pref;
	private CheckBoxPreference showBunga3Pref;
	private Preference changeWallpaperPref;
	private Preference rateUsPref;
	AlertDialog.Builder dialogBuilder ;
	AlertDialog experimentalDialog;
	
	PreferenceScreen bunga1Screen;
	PreferenceScreen bunga2Screen;
	PreferenceScreen bunga3Screen;
	PreferenceScreen parallaxScreen;
	/**
	 * Root adapters of the three sub-screens; they are notified after an icon change so the
	 * visible rows redraw.
	 */
	private BaseAdapter bunga1Adapter;
	private BaseAdapter bunga2Adapter;
	private BaseAdapter bunga3Adapter;
	
	/**
	 * Each sub-screen icon follows its checkbox, bubble_selected when checked and bubble_enabled
	 * otherwise. Below API 11 nothing is changed, since Preference.setIcon only exists from that
	 * level.
	 */
	private void updateBungaIcons() {
		if (Build.VERSION.SDK_INT >= 11) {
			if (showBunga1Pref.isChecked()) {
				bunga1Screen.setIcon(R.drawable.bubble_selected);
				bunga1Adapter.notifyDataSetChanged();
			} else {
				bunga1Screen.setIcon(R.drawable.bubble_enabled);
				bunga1Adapter.notifyDataSetChanged();
			}
			
			if (showBunga2Pref.isChecked()) {
				bunga2Screen.setIcon(R.drawable.bubble_selected);
				bunga2Adapter.notifyDataSetChanged();
			} else {
				bunga2Screen.setIcon(R.drawable.bubble_enabled);
				bunga2Adapter.notifyDataSetChanged();
			}	
			
			if (showBunga3Pref.isChecked()) {
				bunga3Screen.setIcon(R.drawable.bubble_selected);
				bunga3Adapter.notifyDataSetChanged();
			} else {
				bunga3Screen.setIcon(R.drawable.bubble_enabled);
				bunga3Adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Icons are refreshed here, in onPostResume and in onResume, so they match the checkboxes
		// however the screen comes back into view.
		updateBungaIcons();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		updateBungaIcons();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A theme only takes effect if set before super.onCreate; devices below API 11 get the
		// light theme.
		if (Build.VERSION.SDK_INT < 11) setTheme(android.R.style.Theme_Light);
		
		super.onCreate(savedInstanceState);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final ActionBar actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(false);
		}
		// A transparent cache color hint stops the list from painting a solid fill behind rows
		// while it scrolls.
		getListView().setCacheColorHint(Color.parseColor("#00000000"));
		
		// The file name has to be set before addPreferencesFromResource so the XML preferences
		// read and write this file, which is also the one the change listener watches.
		getPreferenceManager().setSharedPreferencesName("livewallpaperservicesettings");
		addPreferencesFromResource(R.xml.prefs);
		
		// Every key looked up here must exist in the prefs XML with the matching type, because the
		// results are used later without null checks.
		backgroundColorPref = (ListPreference) getPreferenceScreen().findPreference("backgroundColor");
		alphaBunga1Pref = (SeekBarDialogPreference) getPreferenceScreen().findPreference("alphaBunga1");
		alphaBunga2Pref = (SeekBarDialogPreference) getPreferenceScreen().findPreference("alphaBunga2");
		alphaBunga3Pref = (SeekBarDialogPreference) getPreferenceScreen().findPreference("alphaBunga3");
		showBunga1Pref = (CheckBoxPreference)getPreferenceScreen().findPreference("showBunga1");
		showBunga2Pref = (CheckBoxPreference)getPreferenceScreen().findPreference("showBunga2");
		showBunga3Pref = (CheckBoxPreference)getPreferenceScreen().findPreference("showBunga3");
		
		bunga1Screen = (PreferenceScreen)findPreference("bunga1ps");
		bunga2Screen = (PreferenceScreen)findPreference("bunga2ps");
		bunga3Screen = (PreferenceScreen)findPreference("bunga3ps");
		parallaxScreen = (PreferenceScreen)findPreference("parallax");
		
		bunga1Screen.setOnPreferenceClickListener(this);
		bunga2Screen.setOnPreferenceClickListener(this);
		bunga3Screen.setOnPreferenceClickListener(this);
		parallaxScreen.setOnPreferenceClickListener(this);
		
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setMessage("Notice that this is experimental feature and may not be working properly on some device. Disable this feature if gradient not render smoothly").setTitle("Experimental Feature");
		dialogBuilder.setPositiveButton("Got it!", new NoOpClickListener(this));
		experimentalDialog = dialogBuilder.create();
		
		changeWallpaperPref = (Preference)getPreferenceScreen().findPreference("changewallpaper");
		rateUsPref = (Preference)getPreferenceScreen().findPreference("rateus");
		changeWallpaperPref.setOnPreferenceClickListener(this);
		rateUsPref.setOnPreferenceClickListener(this);
		
		// The root adapters are only available after the preference tree has been inflated above.
		bunga1Adapter = (BaseAdapter) bunga1Screen.getRootAdapter();
		bunga2Adapter = (BaseAdapter) bunga2Screen.getRootAdapter();
		bunga3Adapter = (BaseAdapter) bunga3Screen.getRootAdapter();

		// This registration pairs with the unregistration in onDestroy, so a destroyed activity
		// gets no further callbacks.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		if (item.getItemId() == R.id.about) {
			Intent intent = new Intent(this,AboutUsActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			result = true;
		} else {
			result =  super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateBungaIcons();
		// Summaries are set on resume as well as in the change listener, so the first display
		// already shows the stored values.
		backgroundColorPref.setSummary(backgroundColorPref.getEntry());
		alphaBunga1Pref.setSummary(String.valueOf(alphaBunga1Pref.value));
		alphaBunga2Pref.setSummary(String.valueOf(alphaBunga2Pref.value));
		alphaBunga3Pref.setSummary(String.valueOf(alphaBunga3Pref.value));
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// Only the changed key's summary is refreshed; any of the three show keys refreshes all
		// icons together.
		if (key.equals("backgroundColor")) {
			backgroundColorPref.setSummary(backgroundColorPref.getEntry());
		} else if (key.equals("alphaBunga1")) {
			alphaBunga1Pref.setSummary(String.valueOf(alphaBunga1Pref.value));
		} else if (key.equals("alphaBunga2")) {
			alphaBunga2Pref.setSummary(String.valueOf(alphaBunga2Pref.value));
		} else if (key.equals("alphaBunga3")) {
			alphaBunga3Pref.setSummary(String.valueOf(alphaBunga3Pref.value));
		} else if (key.equals("showBunga1") || key.equals("showBunga2") || key.equals("showBunga3")) {
			updateBungaIcons();
		} else if (key.equals("goFull")) {
			// goFull acts as a one-shot switch: turning it on writes false back with commit and
			// opens a store page. That commit fires this listener again with goFull false, which
			// the inner check then ignores.
			if (getPreferenceManager().getSharedPreferences().getBoolean("goFull", false)) {
				SharedPreferences.Editor prefsEditor = getPreferenceManager().getSharedPreferences().edit();
				prefsEditor.putBoolean("goFull", false);
				prefsEditor.commit();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.livewallpaper"));
				startActivity(intent);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if (key.equals("changewallpaper")) {
			Intent intent = new Intent(this,ChooseWpActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (key.equals("rateus")) {
			// The store link uses this app's own package name; when no app handles market: URIs, a
			// toast is shown instead of an exception.
			Uri uri = Uri.parse("market://details?id="+getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Sorry,Not able to open!", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (key.equals("bunga1ps") || key.equals("bunga2ps") || key.equals("bunga3ps") || key.equals("parallax")) {
				PreferenceScreen ps = (PreferenceScreen)preference;
				// PreferenceScreen shows its dialog before calling this listener, so getDialog
				// returns the open dialog, whose window then gets the item_normal background.
				ps.getDialog().getWindow().setBackgroundDrawableResource(R.color.item_normal);
							
				if (Build.VERSION.SDK_INT >= 11) {
					ActionBar actionBar = ps.getDialog().getActionBar();
					actionBar.setHomeButtonEnabled(true);
					actionBar.setDisplayHomeAsUpEnabled(false);
					// A click on the dialog's home icon goes to ScreenDialogDismissListener along with
					// this screen.
					ps.getDialog().findViewById(android.R.id.home).setOnClickListener(new ScreenDialogDismissListener(this,ps));
				}
			}
			// Returning false leaves the click unconsumed, so the framework's default handling
			// still runs, both for the nested screens and for any other key.
			return false;
		}
		// True marks the click as handled for the chooser and store preferences.
		return true;
	}
}
