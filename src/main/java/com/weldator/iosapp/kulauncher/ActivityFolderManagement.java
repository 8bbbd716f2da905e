/*
 * Lists the home screen's folders and lets the user create new ones or return from editing one.
 * onCreate waits for the loader and page drawing, borrows the home's helper objects, filters the
 * home's icons down to ItemContainer instances and shows them below a selectable header. Request 1
 * brings back a chosen app: a new folder is created with that app as its only item, the app leaves
 * the home screen, and the folder is placed there and appended to the list. onDestroy clears the
 * folder shared through the Application's dataManager and detaches the drawables still held by the
 * adapter's image views.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class ActivityFolderManagement extends Activity {

	FontHelper fontManager;
	ListView listView;

	private LauncherDataStore shortcutDatabase;
	IconFactory iconRenderer;
	ScreenLayout screenMetrics;
	BitmapSource settings;
	FolderAppAdapter folderAdapter;
	private AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(this);

	private AbsListView.OnScrollListener scrollListener = new FolderScrollListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Application app = (Application)getApplication();
		Home home = app.getHome();
		if (home == null) {
			finish();
			return;
		}

		// The chosen app is looked up by its package and activity extras; if it cannot be found,
		// nothing changes.
		if ((requestCode == 1) && (data != null)) {
			AppIcon target = home.findIconByKey(new Object[]{data.getStringExtra("package"), data.getStringExtra("activity")});
			if (target != null) {
				// The folder page bitmap is built after the insert, so it already shows the app.
				// The database position is 0 because the app is the folder's only item.
				ItemContainer folder = shortcutDatabase.createFolder("Folder");
				folder.insertItem(target);
				folder.buildPageBitmap(screenMetrics);
				home.removeIcon2(target);
				shortcutDatabase.placeItemInFolder(target, folder.containerId, 0);
				
				home.addAppToWorkspace(folder);
				folderAdapter.add(folder);
			}
		}
		// The folder being edited is shared through app.dataManager. Result 1 means its contents
		// changed, and the folder is re-laid out and its icon redrawn. Result 2 removes the folder
		// from the home screen, the list and the database, and puts its apps on the pages.
		if (requestCode == 2) {
			if (resultCode == 1) {
				// Handle shortcut(s) added to folder here
				ItemContainer folder = app.dataManager;
				folder.buildPageBitmap(screenMetrics);
				home.updateFolderIcon(folder);
				folderAdapter.notifyDataSetChanged();
			} else if (resultCode == 2) {
				ItemContainer folder = app.dataManager;
				home.removeIcon2(folder);
				folderAdapter.remove(folder);
				shortcutDatabase.deleteFolder(folder);
				// Null slots in the folder are skipped when its apps are returned to the pages.
				for (Object item : folder.items) {
					if (item != null)
						home.addAppToWorkspace((AppIcon) item);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listview);

		listView = (ListView)findViewById(R.id.listview);

		Application app = (Application)getApplication();
		Home home = app.getHome();
		if ((home == null) || home.isFinishing()) {
			finish();
			return;
		} else {
			home.waitForLoader();
			for (int i = 1; i <= home.getPageCount(); i++) {
				home.getPage(i).waitForAllAsyncDraw();
			}

			fontManager = home.iconStore;
			shortcutDatabase = home.launcherDb;
			screenMetrics = home.layoutConfig;
			settings = home.pageRenderer;
			iconRenderer = home.iconLoader;

			Vector vector = home.collectIcons(true, false);
			// Filter folders only
			int targetIdx = 0;
			for (int i0 = 0; i0 < vector.size(); i0++) {
				AppIcon item = (AppIcon)(vector.get(i0));
				if (item instanceof ItemContainer) {
					vector.set(targetIdx, item);
					targetIdx++;
				}
			}
			vector.setSize(targetIdx);

			int pad = screenMetrics.dpToPx(8);
			TextView header = new TextView(this);
			header.setTypeface(fontManager.getTypeface());
			header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
			header.setPadding(pad, pad * 2, pad, pad * 2);
			header.setTextColor(Color.WHITE);
			header.setText(R.string.settFolders);
			// Passing true makes the header row selectable, so it also reaches itemClickListener
			// at list position 0.
			listView.addHeaderView(header, null, true);
			folderAdapter = new FolderAppAdapter(this, this, vector);
			listView.setAdapter(folderAdapter);
			listView.setOnItemClickListener(itemClickListener);
			listView.setOnScrollListener(scrollListener);
		}
	}

	@Override
	protected void onDestroy() {
		Application app = (Application)getApplication();
		// Clears the shared folder reference that the request 2 handling reads.
		app.dataManager = null;
		if (folderAdapter != null) {
			folderAdapter.clear();
			FolderAppAdapter adapter = folderAdapter;
			// Views that have already been collected come back null and are skipped; the rest lose
			// their drawable's callback and their image.
			for (int i = 0; i < adapter.recycledIcons.size(); i++) {
				ImageView view = (ImageView)((WeakReference)adapter.recycledIcons.get(i)).get();
				if (view != null) {
					view.getDrawable().setCallback(null);
					view.setImageDrawable(null);
				}
			}
		}
		super.onDestroy();
	}
}
