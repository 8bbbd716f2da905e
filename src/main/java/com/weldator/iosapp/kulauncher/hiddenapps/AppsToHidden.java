/*
 * Lists the apps hidden from the home screen in a grid and opens one when it is tapped. It toggles
 * the preference that decides whether the unlock screen asks for a pattern, and offers a dialog
 * for picking more apps to hide. Each onResume re-reads that preference and rebuilds the hidden
 * list from the launcher data store's unplaced components that still resolve. The picker's lists
 * and adapter are fields shared with the listener and adapter classes built with this activity. A
 * package-removal receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.weldator.iosapp.kulauncher.Application;
import com.weldator.iosapp.kulauncher.AppIcon;
import com.weldator.iosapp.kulauncher.Home;
import com.weldator.iosapp.kulauncher.ItemContainer;
import com.weldator.iosapp.kulauncher.LauncherDataStore;
import com.weldator.iosapp.kulauncher.PreferenceHelper;
import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.RecommendIcon;

import java.util.Iterator;
import java.util.Vector;

public class AppsToHidden extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Shared with the unlock screen; both default to true when it is unset.
	 */
	private final static String S_HIDDEN_ENABLED = "apps_to_hidden";

	private Button toggleButton;

	private Button addButton;
	
	private GridView hiddenGrid;
	
	/**
	 * Every launcher icon from collectIcons(true, true), fetched again each time the picker opens.
	 */
	private Vector allApps;

	HiddenAppsAdapter hiddenAdapter;

	BaseAdapter pickerAdapter;

	Home launcher;
	
	private boolean hiddenEnabled = true;
	
	/**
	 * Replaced as a whole by reloadHiddenApps. Its order matches the grid positions used in
	 * onItemClick.
	 */
	Vector hiddenApps = new Vector();
	
	/**
	 * Filled by loadCandidates with the hidden apps first, then other launcher icons; cleared in
	 * onDestroy.
	 */
	Vector candidateApps = new Vector();
	
	Vector pickerShown = new Vector();
	
	Vector pickerSelected = new Vector();
	
	boolean initialized = false;
	
	LayoutInflater inflater;

	// Drops the picker dialog's adapter and its selection state.
	void clearPicker() {
		pickerAdapter = null;
		pickerShown.clear();
		pickerSelected.clear();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.apps_to_hidden_layout);
		this.launcher = ((Application) getApplication()).getHome();
		this.inflater = LayoutInflater.from(this);
		
		toggleButton = (Button) findViewById(R.id.btn_hidden);
		addButton = (Button) findViewById(R.id.btn_add);
		toggleButton.setOnClickListener(this);
		addButton.setOnClickListener(this);

		hiddenGrid = (GridView) findViewById(R.id.activity_gridview);
		hiddenAdapter = new HiddenAppsAdapter(this);
		hiddenGrid.setAdapter(hiddenAdapter);
		hiddenGrid.setOnItemClickListener(this);
		
		// The "package" data scheme is needed because package-removed broadcasts carry a package:
		// URI, and a filter without that scheme does not match them.
		IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter); 
	}

    /**
     * Hidden icons are flagged selected and installed, while loadCandidates sets both flags false
     * on the other candidates. The flags tell the two groups apart in the picker.
     */
    private void setAllHiddenFlags()
    {
        for (Iterator iterator = hiddenApps.iterator(); iterator.hasNext();)
        {
            AppIcon appicon = (AppIcon)iterator.next();
            appicon.selected = true;
            appicon.installed = true;
        }

    }

	@Override
	protected void onResume() {
		super.onResume();
		
		Log.e("```````````````````````````woo ", "onResume");
		hiddenEnabled = PreferenceHelper.getBoolean2(this, S_HIDDEN_ENABLED, true);
		updateToggleIcon();
		// Reloading on every resume picks up apps hidden or uninstalled while this screen was in
		// the background.
		reloadHiddenApps();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		hiddenApps.clear();
		candidateApps.clear();
		
		 unregisterReceiver(packageReceiver);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_hidden:
			// The new value is saved at once, so the unlock screen sees it on its next resume.
			hiddenEnabled = !hiddenEnabled;
			PreferenceHelper.putBoolean2(this, S_HIDDEN_ENABLED, hiddenEnabled);
			updateToggleIcon();
			break;
		case R.id.btn_add: 
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
			builder.setTitle(R.string.hidden_add_dialog_title);
			
			View view = LayoutInflater.from(this).inflate(R.layout.apps_hidden_add_dialog, null);
			GridView gridview = (GridView)view.findViewById(R.id.dialog_gridview);
			// Candidates are loaded before the adapter is created so the adapter starts with the
			// filled list.
			loadCandidates();
			pickerAdapter = new PickerAdapter(this);
			gridview.setAdapter(pickerAdapter);
			gridview.setOnItemClickListener(new PickerItemClickListener(this));
			builder.setView(view);
			builder.setPositiveButton(android.R.string.ok, new PickerPositiveListener(this));
			builder.setNegativeButton(android.R.string.cancel, new PickerNegativeListener(this));
			builder.create();
			builder.show();
			break;
		}
	}
	
	private void updateToggleIcon() {
		if (hiddenEnabled) {
			toggleButton.setBackgroundResource(R.drawable.hidden_button_selected);
		}
		else {
			toggleButton.setBackgroundResource(R.drawable.hidden_button_unselected);
		}
	}

	/**
	 * Builds the picker list with the hidden apps first, then each launcher icon except recommend
	 * icons, folders and the two excluded activity classes.
	 */
	private void loadCandidates() {
		allApps = launcher.collectIcons(true, true);
		if(hiddenApps!=null) {
			Iterator ite = hiddenApps.iterator();
			 while (ite.hasNext()) {
				 candidateApps.add(ite.next());
			 }
		}
		Iterator ite = allApps.iterator();
		while (ite.hasNext()) {
			AppIcon icon = (AppIcon) ite.next();
			
			// Folders, recommend icons and two fixed activity class names are never offered for
			// hiding.
			if ((icon instanceof RecommendIcon) || (icon instanceof ItemContainer)
					|| icon.getClassName().equals("com.weldator.themestore.activity.ThemeActivity")
					|| icon.getClassName().equals("com.weldator.iosapp.kulauncher.activity.SettingsActivity4Launcher")) {
				continue;
			}
			icon.selected = false;
			icon.installed = false;
			candidateApps.add(icon);
		}
	}

	 BroadcastReceiver packageReceiver = new PackageRemovedReceiver(this);
	
    
	 /**
	  * Turns each unplaced component into an icon if an activity still answers to it. For example,
	  * three stored components with one uninstalled app give two icons. Null components and apps
	  * that no longer resolve are dropped, not removed from storage.
	  */
	 final void reloadHiddenApps() {
			
			if (hiddenApps.size() != 0){
				hiddenApps.clear();
			}
			
			Home home = launcher;
			LauncherDataStore dataStore = home.launcherDb;
			Vector hiddenIcons = new Vector();
			PackageManager packageManager = home.getPackageManager();
			Vector components = dataStore.getUnplacedComponents();
			boolean appInstalled = false;
			for (int i = 0; i < components.size(); i++) {
				appInstalled = false;
				ComponentName componentName = (ComponentName) components.get(i);
				
				if (home != null) {
					if (componentName != null) {
						PackageManager pm = home.getPackageManager();
						Intent intent = new Intent();
						intent.setComponent(componentName);
						// A non-empty query result means an activity for this component is still
						// installed.
						if (pm.queryIntentActivities(intent, 0).size() > 0) {
							appInstalled = true;
						}
					}
				}
				if (appInstalled) {
					Intent intent = new Intent();
					intent.setComponent(componentName);
					ResolveInfo res = packageManager.resolveActivity(intent, 0);
					AppIcon appIcon = home.createAppInfo(res, packageManager, false);
					home.iconLoader.loadIcon(appIcon);
					hiddenIcons.add(appIcon);
				}
			}
			// The list is swapped in, flagged as hidden, and only then is the adapter notified, so
			// the grid never shows unflagged icons.
			hiddenApps = hiddenIcons;
			setAllHiddenFlags();
			hiddenAdapter.notifyDataSetChanged();
		}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Grid position indexes hiddenApps directly. The launch names both package and class
		// explicitly, in a new task.
		AppIcon icon = (AppIcon) hiddenApps.get(position);
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(icon.getPackageName());
		intent.setClassName(icon.getPackageName(), icon.getClassName());
		startActivity(intent);	
	}

}
