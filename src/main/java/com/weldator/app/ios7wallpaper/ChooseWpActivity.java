/*
 * Lets the user pick where a wallpaper image comes from. The screen lists apps that answer an
 * image GET_CONTENT request, with pickers from packages that also handle SET_WALLPAPER moved to
 * the front, and offers a button for the built-in wallpapers. onCreate queries both app lists,
 * reorders them with removeDuplicateApps, then binds the picker list. A tapped picker is started
 * for a result, and the returned image URI is shown in a PreviewDialog. The back key closes an
 * open preview before it leaves the screen.
 */
package com.weldator.app.ios7wallpaper;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseWpActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	PackageManager packageManager;
	/**
	 * onActivityResult matches this value with a literal 123 case label, so the two must change
	 * together.
	 */
	private final int requestCode;
	private final String contentAction;
	/**
	 * Raw lists of ResolveInfo from the package manager; removeDuplicateApps edits both in place.
	 */
	private List wallpaperApps;
	private List pickerApps;
	private ResolverListView photoList;
	private TextView defaultButton;
	private ResolveAdapter photoAdapter;
	private PreviewDialog previewDialog;
	public ChooseWpActivity() {
		requestCode = 123;
		contentAction = Intent.ACTION_GET_CONTENT;
		// onCreate replaces this empty list with the query result.
		pickerApps = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_select_layout);
		
		
		packageManager =  getPackageManager();
		
		photoList = (ResolverListView) findViewById(R.id.photos);
		photoList.setOnItemClickListener(this);
		
		defaultButton = (TextView) findViewById(R.id.default_wallpaper);
		defaultButton.setOnClickListener(this);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setHomeButtonEnabled(true);
		}
		
		// Both queries must run before removeDuplicateApps, which reads and rewrites both lists.
		wallpaperApps = queryActivities(new Intent(Intent.ACTION_SET_WALLPAPER));
		
		Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
		getContentIntent.setType("image/*");
		pickerApps = queryActivities(getContentIntent);
		
		removeDuplicateApps();
		
		// With no pickers the list gets no adapter, so no item click can reach onItemClick.
		if ((pickerApps == null) || (pickerApps.size() == 0)) {
			return;
		}
		
		// getContentIntent becomes the adapter's base intent, which onItemClick copies for entries
		// that carry no intent of their own.
		photoAdapter = new ResolveAdapter(this, this, pickerApps, getContentIntent);
		photoList.setAdapter(photoAdapter);
		
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}
	
	private List queryActivities(Intent in) {
		return packageManager.queryIntentActivities(in, 0);
	}
	
	/**
	 * Moves picker apps that also set wallpapers to the front of the picker list,
	 * and drops those and system apps from the wallpaper app list.
	 */
	private void removeDuplicateApps() {
		// Picker entries whose package also handles ACTION_SET_WALLPAPER come first, in
		// wallpaper-app order, followed by the other pickers. Example: wallpaper apps [A (system), B, C] and pickers [B, D] leave
		// pickers = [B, D] and wallpaper apps = [C].
		List apps = new ArrayList();
		// A working copy lets matched pickers be taken out while pickerApps is refilled in the new
		// order.
		apps.addAll(pickerApps);
		pickerApps.clear();
		
		for (int i=0;i<wallpaperApps.size();++i) {
			ResolveInfo info = (ResolveInfo) wallpaperApps.get(i);
			String packageName = info.activityInfo.packageName;
			boolean found = false;
			for (Iterator iterator = apps.iterator();iterator.hasNext();) {
		        ResolveInfo m = (ResolveInfo)iterator.next();
		        // Only the first picker from the same package is moved; the loop breaks after it,
		        // so a second picker activity of that package stays in the tail.
		        if (packageName.equals(m.activityInfo.packageName)) {
		        	pickerApps.add(m);
		        	// Removing from the list under the iterator is followed at once by break, so
		        	// the iterator is never advanced after the change.
		        	apps.remove(m);
		        	found = true;
		        	break;
		        }
		    } 
			
			if (found) {
				wallpaperApps.remove(i);
				// Stepping back keeps the index on the element that slid into the removed slot:
				// removing index 0 of [A, B] puts B at 0, and ++i brings the loop back to 0.
				--i;
			} else if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				wallpaperApps.remove(i);
				--i;
			}
		}
		// Pickers with no matching wallpaper app keep their query order after the matched ones.
		pickerApps.addAll(apps);
	}

	@Override
	public void onClick(View v) {
		if (v == defaultButton) {
			Intent intent = new Intent(this,DefaultWallpaperActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ResolveAdapter adapter = (ResolveAdapter)parent.getAdapter();
		ResolveInfo appInfo = null;
		Intent intent = null;
		if (adapter.items != null) {
			ResolveEntry re = (ResolveEntry) adapter.items.get(position);
			appInfo = re.info;
		}
		
		ResolveAdapter listAdapter = (ResolveAdapter)parent.getAdapter();
		if (listAdapter.items == null) {
			intent = null;
		} else {
			ResolveEntry re = (ResolveEntry) listAdapter.items.get(position);
	        // An entry's own intent takes precedence over the adapter's base intent; the copy
	        // keeps the shared base intent from being given this entry's component.
	        Intent in = re.intent != null ? re.intent : listAdapter.baseIntent;
	        
	        in = new Intent(in);
	        ActivityInfo ai = re.info.activityInfo;
	        // The explicit component sends the request straight to the chosen activity instead of
	        // through a system chooser.
	        in.setComponent(new ComponentName(ai.applicationInfo.packageName, ai.name));
	        intent = in;
		}

		if (intent != null) {
			// Only GET_CONTENT requests are started for a result, because they are the ones that
			// hand back an image URI.
			if (intent.getAction().equals(Intent.ACTION_GET_CONTENT)) {
				startActivityForResult(intent, requestCode);
			} else {
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,
				int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
			if (resultCode != RESULT_OK) {
				return;
			}
			
			switch (requestCode) {
			case 123:
				// Both the data intent and its URI are checked, since RESULT_OK alone does not
				// guarantee either.
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						previewDialog = null;
						// A new dialog is made for each returned image; keeping it in the field
						// lets onBackPressed close it.
						previewDialog = new PreviewDialog(this);
						previewDialog.source = "livewallpaper_local";
						Log.v("livewallpaper","livewallpaper_local");
						// The URI string is the preview source here, with the flag set to true,
						// while DefaultWallpaperActivity passes false for asset paths.
						previewDialog.showPreview(uri.toString(),true);
						previewDialog.show();
					}
				}
				
				break;
				
			default:
				break;
			}
		}
	@Override
	public void onBackPressed() {
		if (previewDialog != null && previewDialog.isShowing()) {
			if (previewDialog != null) {
				previewDialog.dismiss();
			}
	
			// Clearing the field makes the next back press leave the activity.
			previewDialog = null;
		} else {
			super.onBackPressed();
		}
	}
}
