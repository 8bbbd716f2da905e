/*
 * Lists the activities that answer ACTION_CREATE_SHORTCUT and adds the shortcut one of them
 * returns to the home screen. onCreate in mode 1, which is also the default, fills the list
 * through loadShortcuts and attaches the click listener; any other mode shows an empty list. A
 * request 0 result with RESULT_OK is parsed by ShortcutInfo.fromIntent, stored through the home's
 * database, placed on the workspace and confirmed with a toast.
 */
package com.weldator.iosapp.kulauncher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.weldator.iosapp.common.activity.BaseActivity;

import java.util.List;
import java.util.Vector;

public class ActivityShortcutManagement extends BaseActivity {

	ListView listView;
	AppIconAdapter appAdapter;
	FontHelper fontManager;

	private AdapterView.OnItemClickListener itemClickListener = new ShortcutClickListener(this);

	/**
	 * Each entry keeps the activity's icon and label, and its tag holds an explicit
	 * ACTION_CREATE_SHORTCUT intent that names that activity's component.
	 */
	private void loadShortcuts(Vector vector) {
		PackageManager pm = getPackageManager();
		Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		List activities = pm.queryIntentActivities(intent, 0);
		for (Object r : activities) {
			ResolveInfo info = (ResolveInfo)r;
			IconEntry pia = new IconEntry();
			pia.drawable = info.loadIcon(pm);
			pia.title = info.loadLabel(pm).toString();
			String packageName = info.activityInfo.applicationInfo.packageName;
			String className = info.activityInfo.name;
			Intent shortcut = new Intent(Intent.ACTION_CREATE_SHORTCUT);
			shortcut.addCategory(Intent.CATEGORY_DEFAULT);
			shortcut.setComponent(new ComponentName(packageName, className));
			pia.tag = shortcut;
			vector.add(pia);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Application app = Application.getInstance();
		Home home = app.getHome();
		// Without a home, every result is ignored.
		if (home != null) {
			switch (requestCode) {
			case 0:
				if (resultCode == RESULT_OK) {
					if (data != null) {
						IconFactory iconFactory = home.iconLoader;
						ShortcutInfo shortcut = ShortcutInfo.fromIntent(data);
						if (shortcut != null) {
							// The stored shortcut goes straight onto the workspace, and the toast
							// inserts its title into the shortcutInHomeScreen format string.
							home.addAppToWorkspace(home.launcherDb.createShortcut(shortcut.title, shortcut.icon, shortcut.intent));
							Toast.makeText(this, 
									String.format(getString(R.string.shortcutInHomeScreen),
											shortcut.title),
											Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);
		listView = (ListView)findViewById(R.id.listview);
		fontManager = new FontHelper(this);
		Intent intent = getIntent();
		// Defaults to 1, so a launch without the extra still lists the shortcut providers.
		int mode = intent.getIntExtra("mode", 1);
		Vector data = new Vector();
		switch (mode) {
		case 1: // App Shortcut
			loadShortcuts(data);
			listView.setOnItemClickListener(itemClickListener);
			break;

		default:
			break;
		}
		appAdapter = new AppIconAdapter(this, fontManager, data);
		listView.setAdapter(appAdapter);
	}
}
