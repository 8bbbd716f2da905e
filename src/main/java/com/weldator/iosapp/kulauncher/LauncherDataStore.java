/*
 * Reads and writes the launcher's layout in three SQLite tables: applications rows keyed by
 * package and activity, and folders and shortcuts rows keyed by generated ids. Each row's location
 * and folder columns place an item; folder -1 means outside any folder. A negative location marks
 * apps that loadInstalledApps picks up and folders that loadFolders deletes. Apps are placed by
 * update-then-insert, so the first placement creates the row. Icon blobs carry a cached flag:
 * storeIcon writes cached 0, and cacheIcon only fills rows whose icon is null or was itself
 * cached.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public final class LauncherDataStore {

	/**
	 * Opened in the constructor; the one writable database handle is used by each method below.
	 */
	LauncherDbHelper dbHelper;
	SQLiteDatabase database;

	public LauncherDataStore(Activity activity) {
		this.dbHelper = new LauncherDbHelper(activity);
		this.database = this.dbHelper.getWritableDatabase();
		// Rows flagged by markDead are purged each time a store is constructed, before any other
		// call can read them.
		this.database.delete("applications", "dead <> 0", null);
	}

	/**
	 * A null bitmap writes a null icon. The update condition keeps an icon from storeIcon (icon
	 * set, cached 0) from ever being replaced here, and a component with no row is left without
	 * one.
	 */
	public final void cacheIcon(String packageName, String className,
			Bitmap icon) {
		byte[] iconBytes = null;
		if (icon != null)
			iconBytes = com.weldator.iosapp.common.util.BitmapUtils.toBytes(icon);
		ContentValues values = new ContentValues();
		values.put("icon", iconBytes);
		// The value 1 marks the icon as cached. hasPendingIcon and the update condition below both
		// test this flag.
		values.put("cached", Integer.valueOf(1));
		SQLiteDatabase db = this.database;
		String[] args = new String[2];
		args[0] = packageName;
		args[1] = className;
		db
				.update("applications", values,
						"package = ? and activity = ? and (icon is null or cached <> 0)",
						args);
	}

	/**
	 * Only the title changes; an id with no row leaves the table untouched.
	 */
	public final void renameFolder(ItemContainer folder,
			String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		SQLiteDatabase db = this.database;
		String[] args = new String[1];
		args[0] = Long.toString(folder.containerId);
		db.update("folders", values, "id = ?",
				args);
	}

	/**
	 * The new row keeps the default location -1, and the returned container carries the generated
	 * id; SQLiteDatabase.insert returns -1 on failure, and that value then becomes the id.
	 */
	public final ItemContainer createFolder(String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		long folderId = this.database.insert("folders", null, values);
		ItemContainer folder = new ItemContainer();
		folder.title = title;
		folder.containerId = folderId;
		return folder;
	}

	/**
	 * Stores the title, the bitmap as PNG at quality 100 and the intent as marshalled Parcel
	 * bytes; location and folder take their -1 defaults. The returned RecommendIcon holds the
	 * original bitmap and intent and the new row id. A null bitmap or intent throws before
	 * anything is inserted.
	 */
	public final RecommendIcon createShortcut(String title,
			Bitmap icon, Intent intent) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		ByteArrayOutputStream iconStream = new ByteArrayOutputStream();
		icon.compress(Bitmap.CompressFormat.PNG, 100,
				iconStream);
		byte[] iconBytes = iconStream.toByteArray();
		try {
			iconStream.close();
		} catch (Exception e) {
		}
		values.put("icon", iconBytes);
		// These Parcel bytes are the form that loadShortcut unmarshals and updateShortcutIntent
		// rewrites.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		values.put("intent", parcel.marshall());
		long itemId = this.database.insert("shortcuts", null, values);
		RecommendIcon shortcut = new RecommendIcon();
		shortcut.title = title;
		shortcut.itemId = itemId;
		shortcut.icon = icon;
		shortcut.intent = intent;
		return shortcut;
	}

	/**
	 * Returns null when the id has no row; getFolder relies on this to report a missing folder.
	 */
	public final String getFolderTitle(long folderId) {
		Cursor cursor = this.database.query("folders",
				new String[] { "title" }, "id = ?", new String[] { Long
						.toString(folderId) }, null, null, null);
		try {
			boolean found = cursor.moveToNext();
			String title = null;
			if (found)
				title = cursor.getString(0);
			return title;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The folder with this id as a new ItemContainer with its stored title, or null when the id
	 * has no row.
	 */
	public final ItemContainer getFolder(long folderId) {
		String title = getFolderTitle(folderId);
		if (title == null)
			return null;
		ItemContainer folder = new ItemContainer();
		folder.containerId = folderId;
		folder.title = title;
		return folder;
	}

	//此方法大致作用:根据当前国家本地化默认文件夹的title.
	public final Vector loadFolders() {
		// Folders with a negative location go first, then every folder whose id no applications or
		// shortcuts row references, so a folder left empty is dropped on load.
		this.database.execSQL("delete from folders where location < 0");
		this.database
				.execSQL("delete from folders where id not in (select applications.folder from applications union select shortcuts.folder from shortcuts)");
		Cursor cursor = this.database.query("folders", new String[] {
				"id", "title", "location" }, null, null, null, null, null);
		// The country code of the home activity's current locale picks the language for the
		// built-in titles.
		String country = ((Application) Application.instance).getHome().getResources()
				.getConfiguration().locale.getCountry();
		Vector folders = new Vector();
		try {
			while (cursor.moveToNext()) {
				long folderId = cursor.getLong(0);
				String title = cursor.getString(1);
				// Each of four default titles is recognized in either language and rewritten to
				// its Chinese form when the country is cn or CN, and to its English form
				// otherwise; for example, a stored "Folder" on a CN device loads in Chinese.
				// Custom titles pass through unchanged, and the rewritten title is not saved back.
				if ((title.equals("文件夹")) || (title.equals("Folder")))
					if ((country.equals("cn")) || (country.equals("CN")))
						title = "文件夹";
					else
						title = "Folder";
				else if ((title.equals("工具")) || (title.equals("Tool"))) {
					if ((country.equals("cn")) || (country.equals("CN")))
						title = "工具";
					else
						title = "Tool";
				} else if ((title.equals("游戏")) || (title.equals("Game"))) {
					if ((country.equals("cn")) || (country.equals("CN")))
						title = "游戏";
					else
						title = "Game";
				} else if ((title.equals("更多应用")) || (title.equals("More"))) {
					if ((country.equals("cn")) || (country.equals("CN")))
						title = "更多应用";
					else
						title = "More";
				}
				// Each entry pairs the folder with its stored location in an ObjectPair.
				int location = cursor.getInt(2);
				ObjectPair pair = new ObjectPair();
				ItemContainer folder = new ItemContainer();
				folder.containerId = folderId;
				folder.title = title;
				pair.first = folder;
				pair.second = location;
				folders.add(pair);
			}
		} finally {
			cursor.close();
		}
		return folders;
	}

	/**
	 * Queries each activity that matches the MAIN action and LAUNCHER category, and keeps only
	 * those whose applications row has a negative location, built by home.createAppInfo with
	 * loadNow passed on. Activities with no row, or with a location of 0 or more, are skipped.
	 */
	public final Vector loadInstalledApps(Home home,
			boolean loadNow) {
		Vector apps = new Vector();
		PackageManager packageManager = home.getPackageManager();
		Intent launcherIntent = new Intent("android.intent.action.MAIN", null);
		launcherIntent.addCategory("android.intent.category.LAUNCHER");
		List activities = packageManager.queryIntentActivities(launcherIntent,
				0);
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo resolveInfo = (ResolveInfo) activities.get(i);
			String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
			String className = resolveInfo.activityInfo.name;
			if (hasUnplacedApp(packageName, className))
				apps.add(home.createAppInfo(resolveInfo,
						packageManager, loadNow)); //createAppInfo此方法在Home
		}
		return apps;
	}

	/**
	 * One ComponentName for each applications row with a location below 0, the same test
	 * hasUnplacedApp applies to a single component.
	 */
	public final Vector getUnplacedComponents() {
		Vector components = new Vector();
		String[] columns = { "package", "activity" };
		Cursor cursor = this.database.query("applications",
				columns, "location < ?", new String[] { "0" }, null,
				null, null);
		try {
			ComponentName component = null;
			while (cursor.moveToNext()) {
				String packageName = cursor.getString(cursor
						.getColumnIndex(columns[0]));
				String className = cursor.getString(cursor
						.getColumnIndex(columns[1]));
				component = new ComponentName(packageName, className);
				components.add(component);
			}
		} finally {
			cursor.close();
		}
		return components;
	}

	/**
	 * Shortcuts are looked up by id in shortcuts and any other item by package and activity in
	 * applications. Returns null when no row exists or when the item lacks a package or class
	 * name.
	 */
	public final ItemPlacement getItemPlacement(AppIcon appItem) {
		Cursor cursor;
		if((appItem instanceof RecommendIcon)){
			RecommendIcon shortcut = (RecommendIcon)appItem;
			SQLiteDatabase sqldb = this.database;
			String[] columns = new String[] { "location", "folder" };
			String selection = "id = ?";
			String[] selectionArgs = new String[] { Long.toString(shortcut.itemId) };
			cursor = sqldb.query("shortcuts",columns,selection,selectionArgs,null,null,null);
		}else {
			String packageName = appItem.getPackageName();
			String className = appItem.getClassName();
			if ((packageName == null)||(className == null))
				return null;
			SQLiteDatabase sqldb = this.database;
			String[] columns = new String[] { "location", "folder" };
			String selection = "package = ? and activity = ?";
			String[] selectionArgs = new String[] { packageName, className };
			cursor = sqldb.query("applications",columns,selection,selectionArgs,null,null,null);
		}
		ItemPlacement plc = null;
		// Both lookups hit a primary key, so at most one row can match; folder is the raw column
		// value, -1 outside a folder.
		if (cursor.moveToNext()) {
			plc = new ItemPlacement();
			plc.location = cursor.getInt(0);
			plc.folderId = cursor.getLong(1);
		}
		cursor.close();
		return plc;
	}

	/**
	 * Rebuilds a shortcut from its row, with the icon decoded as ARGB_8888 and fitted to the
	 * layout and the intent unmarshalled from the stored Parcel bytes. Returns null when the id
	 * has no row.
	 */
	public final RecommendIcon loadShortcut(long itemId, ScreenLayout screen) {
		SQLiteDatabase sqldb = this.database;
		String[] columns = new String[] { "title", "icon", "intent" };
		String selections = "id = ?";
		String[] selectionArgs = new String[] { Long.toString(itemId) };
		Cursor cursor = sqldb.query("shortcuts", columns, selections,selectionArgs, null, null, null);
		if (cursor.moveToNext()) {
			RecommendIcon recIc = new RecommendIcon();
			recIc.itemId = itemId;
			recIc.title = cursor.getString(0);
			
    		//获取本地icon
			byte[] iconBytes = cursor.getBlob(1);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;	
			ByteArrayInputStream iconStream = new ByteArrayInputStream(
					iconBytes);
			Bitmap bitmap = com.weldator.iosapp.common.util.BitmapUtils.decodeStream(iconStream, options);
			// For example, a stored 96x96 icon with a 72x72 layout is resized to 72x72, while an
			// icon that already matches is kept.
			if ((bitmap.getWidth() != screen.iconSize)
					|| (bitmap.getHeight() != screen.iconSizeScaled)) {
				bitmap = com.weldator.iosapp.common.util.BitmapUtils.resize(bitmap,
						screen.iconSize, screen.iconSizeScaled);
			}

			try {
				iconStream.close();
				recIc.icon = bitmap;
			} catch (IOException e) {
				recIc.icon = bitmap;
			}
			//获取本地intent
			byte[] intentBytes = cursor.getBlob(2);
			Parcel parcel = Parcel.obtain();
			parcel.unmarshall(intentBytes, 0, intentBytes.length);
			// unmarshall leaves the read position at the end of the data, so it must return to 0
			// before createFromParcel reads the intent.
			parcel.setDataPosition(0);
			recIc.intent = Intent.CREATOR.createFromParcel(parcel);
			cursor.close();
			
			return recIc;
		}
		return null;
	}

	/**
	 * Decodes only the stored blob, with no resize to the layout as loadShortcut does; null for an
	 * unknown id or a null blob.
	 */
	public final Bitmap loadShortcutIcon(long itemId) {
		Cursor cursor = this.database.query("shortcuts",
				new String[] { "icon" }, "id = ?", new String[] { Long
						.toString(itemId) }, null, null, null);
		try {
			boolean found = cursor.moveToNext();
			Bitmap icon = null;
			if (found) {
				byte[] iconBytes = cursor.getBlob(0);
				icon = null;
				if (iconBytes != null) {
					icon = com.weldator.iosapp.common.util.BitmapUtils.decodeBytes(iconBytes);
				}
			}
			return icon;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Each shortcut row's id as a Long; an empty table gives an empty list.
	 */
	public final List getShortcutIds() {
		Vector ids = new Vector();
		Cursor cursor = this.database.query("shortcuts",
				new String[] { "id" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			ids.add(Long.valueOf(cursor.getLong(0)));
		}
		cursor.close();
		return ids;
	}

	/**
	 * Null when the id has no row.
	 */
	public final String getShortcutTitle(long itemId) {
		Cursor cursor = this.database.query("shortcuts",
				new String[] { "title" }, "id = ?", new String[] { Long
						.toString(itemId) }, null, null, null);
		String title = null;
		if (cursor.moveToNext())
			title = cursor.getString(0);
		cursor.close();
		return title;
	}

	/**
	 * Returns the custom title written by setAppTitle, or null when either name is null, no row
	 * exists, or the column still holds its null default.
	 */
	public final String getAppTitle(String packageName, String className) {
		String title = null;
		if ((packageName == null) || (className == null)) {
			return title;
		}
		String[] projection = { "title" };
		SQLiteDatabase db = this.database;
		String[] columns = projection;
		String selection = "package = ? and activity = ?";
		String[] selectionArgs = new String[] { packageName, className };
		Cursor cursor = db.query("applications", columns, selection, selectionArgs, null, null, null);
		try {
			if (cursor.moveToNext()) {
				String storedTitle = cursor.getString(0);
				title = storedTitle;
			}
		} finally {
			cursor.close();	
		}
		
		return title;
	}

	/**
	 * True exactly when the row holds an icon written by storeIcon (icon set, cached 0), the case
	 * cacheIcon's update condition excludes.
	 */
	public final boolean hasPendingIcon(String packageName, String className) {
		Cursor cursor = this.database
				.query("applications",
						new String[] { "location" },
						"package = ? and activity = ? and icon is not null and cached = 0",
						new String[] { packageName, className }, null,
						null, null);
		try {
			boolean pending = cursor.getCount() > 0;
			return pending;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The icon in the component's applications row, or null when there is none.
	 */
	public final Bitmap loadAppIcon(String packageName, String className) {
		Cursor cursor = this.database.query("applications", new String[] { "icon" },
				"package = ? and activity = ?", new String[] { packageName, className }, null, null, null);
		try {
			// The cached flag is not checked, so an icon from either storeIcon or cacheIcon is
			// returned, without resizing.
			byte[] iconBytes = cursor.moveToNext() ? cursor.getBlob(0) : null;
			return iconBytes == null ? null : com.weldator.iosapp.common.util.BitmapUtils.decodeBytes(iconBytes);
		} finally {
			cursor.close();
		}
	}

	/**
	 * True only when the component already has an applications row with a negative location; a
	 * missing row gives false.
	 */
	private boolean hasUnplacedApp(String packageName, String className) {
		String[] projection = { "package" };
		SQLiteDatabase db = this.database;
		String[] columns = projection;
		String selection = "package = ? and activity = ? and location < 0";
		Cursor cursor = db
				.query("applications",
						columns,
						selection,
						new String[] { packageName, className },
						null, null, null);
		if (cursor != null) {
			try {
				boolean found = cursor.moveToNext();
				if (found)
					return true;
			} finally {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Flags each activity row of the package; the rows stay until the next store is constructed,
	 * and markAlive can clear the flag for one component before then.
	 */
	public final void markDead(String packageName) {
		ContentValues values = new ContentValues();
		values.put("dead", Integer.valueOf(1));
		SQLiteDatabase db = this.database;
		String[] args = new String[1];
		args[0] = packageName;
		db.update("applications", values,
				"package = ?", args);
	}

	/**
	 * The folder row is removed first. Applications and shortcuts that were in it then get folder -1 and keep
	 * their stored location.
	 */
	public final void deleteFolder(ItemContainer folder) {
		String[] deleteArgs = new String[1];
		deleteArgs[0] = Long.toString(folder.containerId);
		this.database.delete("folders", "id = ?", deleteArgs);
		ContentValues values = new ContentValues();
		// -1 is also the column default, the value other methods use for items outside any folder.
		values.put("folder", Integer.valueOf(-1));
		SQLiteDatabase db = this.database;
		String[] updateArgs = new String[1];
		updateArgs[0] = Long.toString(folder.containerId);
		db.update("applications", values,
				"folder = ?", updateArgs);
		db.update("shortcuts", values,
				"folder = ?", updateArgs);
	}

	/**
	 * Clears the dead flag for this one component so its row survives the purge in the
	 * constructor; other activities of the same package stay flagged.
	 */
	public final void markAlive(AppIcon appItem) {
		ContentValues values = new ContentValues();
		values.put("dead", Integer.valueOf(0));
		String[] component = new String[2];
		component[0] = appItem.getPackageName();
		component[1] = appItem.getClassName();
		SQLiteDatabase db = this.database;
		String[] whereArgs = component;
		String whereClause = "package = ? and activity = ?";
		ContentValues updateValues = values;
		db.update("applications", updateValues, whereClause,
				whereArgs);
	}

	//此方法大致作用:根据packageName和className向本地存放icon的byte数组,同时标记cached为0.
	public final void storeIcon(String packageName, String className,
			Bitmap icon) {
		byte[] iconBytes = null;
		if (icon != null) {
			iconBytes = com.weldator.iosapp.common.util.BitmapUtils.toBytes(icon);
		}
		ContentValues values = new ContentValues();
		// A null bitmap clears the icon column, after which hasPendingIcon is false and cacheIcon
		// may fill it; cached 0 with a real icon protects it from cacheIcon.
		if (iconBytes == null)
			values.putNull("icon");
		else
			values.put("icon", iconBytes);
		values.put("cached", Integer.valueOf(0));
		SQLiteDatabase db = this.database;
		String[] args = new String[2];
		args[0] = packageName;
		args[1] = className;
		// Only updates; unlike the placement methods, this never creates a missing row.
		db.update("applications", values,
				"package = ? and activity = ?", args);
	}

	/**
	 * Update first, and insert only when no row matched, so the first placement of a component
	 * creates its row with default icon, title, dead and cached values.
	 */
	public final void placeAppInFolder(String packageName, String className,
			long folderId, int location) {
		ContentValues values = new ContentValues();
		values.put("folder", Long.valueOf(folderId));
		values.put("location", Integer.valueOf(location));
		if (this.database.update("applications", values,
				"package = ? and activity = ?", new String[] { packageName,
						className }) == 0) {
			values.put("package", packageName);
			values.put("activity", className);
			this.database.insert("applications", null, values);
		}
	}

	/**
	 * A shortcut updates its row by id and is never inserted when missing; any other item goes
	 * through placeAppInfolder by package and class name.
	 */
	public final void placeItemInFolder(AppIcon appItem, long folderId, int location) {
		if((appItem instanceof RecommendIcon)){
			RecommendIcon recIc = (RecommendIcon) appItem;
			ContentValues cv = new ContentValues();
			cv.put("folder", Long.valueOf(folderId));
			cv.put("location", Integer.valueOf(location));
			SQLiteDatabase sqldb = this.database;
			String table = "shortcuts";
			String whereClause = "id = ?";
			String[] whereArgs = new String[] { Long.toString(recIc.itemId)};
			sqldb.update(table,cv,whereClause,whereArgs);
		}else{
			String packageName = appItem.getPackageName();
			String className = appItem.getClassName();
			placeAppInFolder(packageName, className, folderId, location);
		}
	}

	/**
	 * Same update-then-insert as placeAppInFolder, but folder is forced to -1 so the app leaves
	 * any folder it was in.
	 */
	public final void placeAppOnDesk(String packageName, String className,
			int location) {
		ContentValues values = new ContentValues();
		values.put("folder", Integer.valueOf(-1));
		values.put("location", Integer.valueOf(location));
		SQLiteDatabase db = this.database;
		String[] args = new String[2];
		args[0] = packageName;
		args[1] = className;
		if (db.update("applications", values,
				"package = ? and activity = ?", args) == 0) {
			values.put("package", packageName);
			values.put("activity", className);
			this.database.insert("applications", null, values);
		}
	}

  	/**
  	 * Picks the table by item type: a folder updates only its own location, a shortcut also leaves
  	 * any folder, and any other item goes to placeAppOnDesk, which may insert a new row.
  	 */
  	public final void setItemLocation(AppIcon appItem, int location) {
  		if ((appItem instanceof ItemContainer)) {
  			long folderId = ((ItemContainer)appItem).containerId;//获取containerid
  			ContentValues values = new ContentValues();
  			values.put("location", Integer.valueOf(location));//设置location为location
  			SQLiteDatabase db = this.database;
  			String[] args = new String[1];
  			args[0] = Long.toString(folderId);
  			db.update("folders", values, "id = ?", args);
  			return;
  		}
  		if ((appItem instanceof RecommendIcon)) {
  			long itemId = ((RecommendIcon)appItem).itemId;//获取itemid
  			ContentValues values = new ContentValues();
  			values.put("location", Integer.valueOf(location));//设置location为location
  			values.put("folder", Integer.valueOf(-1));//移出文件夹
  			SQLiteDatabase db = this.database;
  			String[] args = new String[1];
  			args[0] = Long.toString(itemId);
  			db.update("shortcuts", values, "id = ?", args);
  			return;
  		}
  		String packageName = appItem.getPackageName();
  		String className = appItem.getClassName();
  		placeAppOnDesk(packageName, className, location);//判断此app是否存在,如果存在,更新,不存在则插入
  	}

	/**
	 * Replaces only the stored intent bytes; an unknown id changes nothing.
	 */
	public final void updateShortcutIntent(long itemId, Intent intent) {
		SQLiteDatabase db = this.database;
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		ContentValues values = new ContentValues();
		values.put("intent", parcel.marshall());// marshall此方法把parcel转换为
																	// byte[]
		String[] args = new String[1];
		args[0] = Long.toString(itemId);
		db.update("shortcuts", values, "id = ?",
				args);
	}

	/**
	 * A null title writes SQL NULL, so getAppTitle returns null again; a component with no row is
	 * not created.
	 */
	public final void setAppTitle(String packageName, String className,
			String title) {
		ContentValues values = new ContentValues();
		if (title == null)
			values.putNull("title");
		else
			values.put("title", title);
		String[] component = new String[2];
		component[0] = packageName;
		component[1] = className;
		SQLiteDatabase db = this.database;
		String[] whereArgs = component;
		String whereClause = "package = ? and activity = ?";
		ContentValues updateValues = values;
		db.update("applications", updateValues, whereClause,
				whereArgs);
	}

	/**
	 * Counts every applications row, including rows flagged dead since construction and rows with
	 * negative locations; returns 0 when the query gives no cursor.
	 */
	public final int countApps() {
		Cursor cursor = this.database.query("applications", null, null,
				null, null, null, null);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	/**
	 * Returns -1 for an unknown id, which is also the location column's default.
	 */
	public final int getFolderLocation(long folderId) {
		Cursor cursor = this.database.query("folders",
				new String[] { "location" }, "id = ?", new String[] { Long
						.toString(folderId) }, null, null, null);
		try {
			boolean found = cursor.moveToNext();
			if (found)
				return cursor.getInt(0);
		} finally {
			cursor.close();
		}
		return -1;
	}
}
