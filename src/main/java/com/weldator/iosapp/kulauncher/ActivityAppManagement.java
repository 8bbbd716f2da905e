/*
 * Lists launcher icons in one of four modes, chosen by the "mode" intent extra, and lets the user
 * act on them through listeners attached in onCreate. onCreate waits for the home screen's loader
 * and for every page's asynchronous drawing. It then borrows the home's font, database, icon
 * renderer and layout objects, builds the item list for the mode and binds it to an
 * AppIconAdapter. The static helpers take the activity as a parameter: pickCustomIcon records
 * pendingItem and opens an image picker, and onActivityResult later decodes the picked image, fits
 * it to the icon size and saves it. Request 2 moves a chosen item into the folder taken from the
 * application's dataManager.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldator.iosapp.common.util.BitmapUtils;

import java.util.Collections;
import java.util.Vector;

public class ActivityAppManagement extends Activity {

	ListView listView;
	/**
	 * Negative means no usable mode and the activity finishes; 3 shows the shared folder's
	 * contents under two headers; 1 lists installed apps; 0 and 2 list home screen icons.
	 */
	int mode;

	/**
	 * Released in onDestroy; other methods fetch the home from the Application again rather than
	 * using this field.
	 */
	Home home;
	/**
	 * Set only in mode 3, from the Application's dataManager; request 2 in onActivityResult
	 * inserts into it.
	 */
	ItemContainer folder;
	AppIconAdapter appAdapter;
	ArrayAdapter dialogAdapter;

	IconFactory iconRenderer;
	private FontHelper fontManager;
	private ScreenLayout screenMetrics;
	LauncherDataStore shortcutDatabase;
	/**
	 * Item whose icon is being replaced; pickCustomIcon sets it and onActivityResult reads it and
	 * then clears it.
	 */
	AppIcon pendingItem;

	private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(this);

	private AbsListView.OnScrollListener scrollListener = new AppListScrollListener(this);

	/**
	 * Request code 1 routes the picker's result to the custom-icon branch of onActivityResult.
	 */
	static void pickCustomIcon(ActivityAppManagement activity, AppIcon item) {
		activity.pendingItem = item;
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * The field starts with the current label; OK hands the field and the item to
	 * RenameClickListener, and Cancel only dismisses the dialog.
	 */
	static void showRenameDialog(ActivityAppManagement activity, AppIcon item) {
		EditText input = new EditText(activity);
		input.setText(item.getLabel());
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setView(input);
		builder.setPositiveButton(android.R.string.ok, new RenameClickListener(activity, input, item));
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.show();
	}

	/**
	 * Stores a null icon for the item's package and class, recycles and drops the current bitmap,
	 * has the renderer load the icon again, then refreshes the list and the home's folder icon;
	 * without a home the activity just finishes.
	 */
	static void resetIcon(ActivityAppManagement activity, AppIcon item) {
		Home home = ((Application)activity.getApplication()).getHome();
		if (home == null) {
			activity.finish();
		} else {
			activity.shortcutDatabase.storeIcon(item.getPackageName(), item.getClassName(), null);
			if (item.icon != null) {
				item.icon.recycle();
				item.icon = null;
			}
			activity.iconRenderer.loadItemIcon(item, activity.getPackageManager());
			activity.appAdapter.notifyDataSetChanged();
			home.updateFolderIcon(item);
		}
	}

	/**
	 * Created on first use and reused for the rest of the activity's life.
	 */
	static ArrayAdapter getDialogAdapter(ActivityAppManagement activity) {
		if (activity.dialogAdapter == null) {
			activity.dialogAdapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_item);
		}
		return activity.dialogAdapter;
	}

	/**
	 * List positions count header rows, so each visible position minus headerCount is the adapter
	 * index, and header rows are skipped. For example, in mode 3 with two headers and positions 1
	 * to 5 visible, adapter items 0 to 3 are handled. The three passes mark every visible item
	 * dirty, load the missing icons, then clear the flag.
	 */
	static void loadVisibleIcons(ActivityAppManagement activity) {
		int headerCount = activity.listView.getHeaderViewsCount();
		int first = activity.listView.getFirstVisiblePosition();
		int last = activity.listView.getLastVisiblePosition();
		for (int pos = first; pos <= last; pos++) {
			if (pos >= headerCount) {
				((AppIcon)activity.appAdapter.getItem(pos - headerCount)).setDirty(true);
			}
		}
		// The adapter is notified only when at least one icon was actually loaded.
		boolean changed = false;
		for (int pos = first; pos <= last; pos++) {
			if (pos >= headerCount) {
				AppIcon item = (AppIcon)activity.appAdapter.getItem(pos - headerCount);
				if (item.icon == null) {
					activity.iconRenderer.loadIcon(item);
					changed = true;
				}
			}
		}
		for (; first <= last; first++) {
			if (first >= headerCount) {
				((AppIcon)activity.appAdapter.getItem(first - headerCount)).setDirty(false);
			}
		}
		if (changed) {
			activity.appAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Padding is 8dp at the sides and 16dp above and below, both converted through the screen
	 * layout.
	 */
	private TextView createHeaderView() {
		int pad = screenMetrics.dpToPx(8);
		TextView header = new TextView(this);
		header.setTypeface(fontManager.getTypeface());
		header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
		header.setPadding(pad, pad * 2, pad, pad * 2);
		header.setTextColor(Color.WHITE);
		return header;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Application app = (Application)getApplication();
		Home home = app.getHome();
		// The activity relies on the home's objects, so it closes if the home is gone.
		if (home == null) {
			finish();
			return;
		}

		switch (requestCode) {
		case 1:
			if (data != null && (data.getData() != null)) {
				boolean isRecommendIcon = false;
				String packageName = null;
				String className = null;
				Uri selectedImage = data.getData();
				// The DATA column gives a file path, which BitmapUtils.decodeFile needs instead of
				// the content Uri.
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if (cursor != null) {
					if (cursor.moveToNext()) {
						String filePath = cursor.getString(0);
						System.gc();
						BitmapFactory.Options opt = new BitmapFactory.Options();
						opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
						Bitmap customIcon = BitmapUtils.decodeFile(filePath, opt);
						if (customIcon != null) {
							AppIcon target = pendingItem;
							// Recommended icons are keyed by their label with an empty class name;
							// other items are keyed by package and class.
							isRecommendIcon = (target instanceof RecommendIcon);
							if (isRecommendIcon) {
								packageName = target.getLabel();
								className = "";
							} else {
								packageName = target.getPackageName();
								className = target.getClassName();
							}

							Bitmap trimmed = null;
							if ((customIcon.getWidth() == 118) && (customIcon.getHeight() == 120)) {
								// Pad a 118x120 image to a square 120x120 icon
								IconFactory ic = iconRenderer;
								trimmed = BitmapUtils.createBitmap(120,  120, Bitmap.Config.ARGB_8888);
								new Canvas(trimmed).drawBitmap(customIcon, 1.0f, 0.0f, null);
								// After padding, the 120 by 120 bitmap is resized only when the
								// layout's icon width or height differs.
								if((trimmed.getWidth() != ic.layout.iconSize)
										|| (trimmed.getHeight() != ic.layout.iconSizeScaled))
								{
									trimmed = BitmapUtils.resize(trimmed, ic.layout.iconSize, ic.layout.iconSizeScaled);
								}
							} else {
								IconFactory ic = iconRenderer;
								Bitmap icon = customIcon;
								if (icon != null) {
									// Borders are trimmed, then the longer side is scaled to the
									// matching layout dimension. For example, with a trimmed size
									// of 200x100 and iconSize 100, the scale is 0.5 and the result
									// is 100x50.
									trimmed = IconFactory.trimBorders(icon);
									int width = trimmed.getWidth();
									int height = trimmed.getHeight();
									if ((width != ic.layout.iconSize)
											|| (height != ic.layout.iconSizeScaled))
									{
										float scale;
										if (width > height) {
											scale = (float)ic.layout.iconSize / (float)width;
										}
										else {
											scale = (float)ic.layout.iconSizeScaled / (float)height;
										}
										Matrix matrix = new Matrix();
										matrix.postScale(scale, scale);
										trimmed = Bitmap.createBitmap(trimmed, 0, 0, width, height, matrix, true);
									}

									if (!ic.hasSolidEdge(trimmed)) {
										// The mask keeps the red, green and blue bits and clears
										// the alpha byte, so drawColoredIcon receives an RGB
										// value.
										int edgeColor = IconFactory.averageEdgeColor(trimmed);
										edgeColor &= 0xffffff;
										trimmed = ic.drawColoredIcon(edgeColor, trimmed);
									}
								}
							}
							customIcon.recycle();
							
							target.icon = trimmed;
							// Recommended icons are written straight into the "icon" column of the
							// shortcuts row whose id equals itemId; other items go through
							// storeIcon.
							if (isRecommendIcon) {
								RecommendIcon ri = (RecommendIcon)target;
								LauncherDataStore store = shortcutDatabase;
								long itemId = ri.itemId;
								byte[] iconBytes = BitmapUtils.toBytes(trimmed);
								ContentValues values = new ContentValues();
								values.put("icon", iconBytes);
								store.database.update("shortcuts", values, "id = ?", new String[]{Long.toString(itemId)});
							} else {
								shortcutDatabase.storeIcon(packageName, className, trimmed);
							}
							appAdapter.notifyDataSetChanged();
							home.updateFolderIcon(target);
						}
						else {
							Toast.makeText(this, R.string.custom_image_error, Toast.LENGTH_SHORT).show();
						}
						// Cleared whether or not decoding worked, but only once the cursor
						// returned a row.
						pendingItem = null;
					}
					cursor.close();
				}
			}
			break;
		case 2:
			if (data != null) {
				AppIcon folderItem;
				// A non-negative shortcutId selects the item by id; otherwise the package and
				// activity extras are used as the key.
				long extraLongValue = data.getLongExtra("shortcutId", -1L);
				if ((extraLongValue) >= 0L) {
					folderItem = home.findIconByKey(new Object[]{Long.valueOf(extraLongValue)});
				} else {
					folderItem = home.findIconByKey(new Object[]{data.getStringExtra("package"),
							data.getStringExtra("activity")});
				}

				if (folderItem != null) {
					folder.insertItem(folderItem);
					home.removeIcon2(folderItem);
					// The item was just appended, so its position in the folder is size() - 1.
					// Result 1 tells the caller that the folder's contents changed.
					shortcutDatabase.placeItemInFolder(folderItem, folder.containerId, folder.size() - 1);
					setResult(1);
					appAdapter.notifyDataSetChanged();
				}
			}
			pendingItem = null;
			break;
		default:
			// Any other request code only drops the pending item.
			pendingItem = null;
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The default of -1 makes a launch without the extra finish immediately.
		mode = intent.getIntExtra("mode", -1);
		if (mode < 0) {
			finish();
		} else {
			setContentView(R.layout.activity_listview);

			listView = (ListView)findViewById(R.id.listview);

			Application app = (Application)getApplication();
			home = app.getHome();

			if ((home == null) || home.isFinishing()) {
				finish();
			} else {
				home.waitForLoader();
				// Pages are numbered from 1 to getPageCount().
				for (int i = 1; i <= home.getPageCount(); i++) {
					home.getPage(i).waitForAllAsyncDraw();
				}

				fontManager = home.iconStore;
				shortcutDatabase = home.launcherDb;
				iconRenderer = home.iconLoader;
				screenMetrics = home.layoutConfig;

				setResult(0); // Nothing selected so far

				// Mode 3 adds two headers, which is why loadVisibleIcons has to offset positions
				// by the header count.
				if (mode == 3) {
					folder = ((Application)getApplication()).dataManager;

					TextView header;
					header = createHeaderView();
					header.setText(R.string.selectMakeFolder);
					listView.addHeaderView(header);
					header = createHeaderView();
					header.setText(R.string.folderContents);
					listView.addHeaderView(header);
				}

				Vector items = null;
				switch (mode) {
				case 0:
				case 2:
					if (mode == 0) {
						items = home.collectIcons(true, true);
					} else {
						items = home.collectIcons(true, false);
					}
					int targetIdx = 0;
					// Compacts the vector in place, keeping non-null items that are not containers
					// and whose cellRow is not 6. For example, [a, null, folder, b] becomes [a, b]
					// with targetIdx 2, and setSize then truncates the vector.
					for (int i0 = 0; i0 < items.size(); i0++) {
						AppIcon item = (AppIcon)(items.get(i0));
						if ((item != null) && (item.cellRow != 6) && !(item instanceof ItemContainer)) {
							items.set(targetIdx, item);
							targetIdx++;
						}
					}
					items.setSize(targetIdx);
					break;
					
				case 1:
					items = shortcutDatabase.loadInstalledApps(home, true);
					break;

				case 3: // Folder
					items = folder.items;
					break;
				}

				// Folder contents keep their stored order; every other mode is sorted by
				// AppSortComparator and gets fast scrolling.
				if (mode != 3) {
					Collections.sort(items, new AppSortComparator(this));

					listView.setFastScrollEnabled(true);
				}
				
				appAdapter = new AppIconAdapter(this, fontManager, items);
				// Rows show icons at 60dp square.
				appAdapter.iconHeight = screenMetrics.dpToPx(60);
				appAdapter.iconWidth = screenMetrics.dpToPx(60);
				listView.setAdapter(appAdapter);
				listView.setOnItemClickListener(itemClickListener);
				listView.setOnScrollListener(scrollListener);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// In mode 1, the items' icon references are dropped before the adapter recycles its
		// images.
		if (appAdapter != null && mode == 1) {
			for (int i = 0; i < appAdapter.getCount(); i++) {
				AppIcon item = (AppIcon)appAdapter.getItem(i);
				item.icon = null;
			}
		}
		if (appAdapter != null) {
			appAdapter.recycleImages();
		}
		// The adapter is not cleared in mode 3, whose list is the folder's own items vector.
		if (appAdapter != null && mode != 3) {
			appAdapter.clear();
		}
		home = null;
		super.onDestroy();
	}
}
