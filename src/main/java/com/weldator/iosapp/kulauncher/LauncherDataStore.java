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

/**
 * Owns the launcher's SQLite database and keeps one writable handle open for its lifetime. All
 * reads and writes for the applications, folders and shortcuts tables go through it.
 */
public final class LauncherDataStore {

	LauncherDbHelper dbHelper;
	SQLiteDatabase database;

	public LauncherDataStore(Activity paramContext) {
		this.dbHelper = new LauncherDbHelper(paramContext);
		this.database = this.dbHelper.getWritableDatabase();
		// Rows flagged by markDead are purged each time a store is built, so a dead flag only
		// lasts until the next construction unless markAlive clears it first.
		this.database.delete("applications", "dead <> 0", null);
	}

	/**
	 * Writes a cached icon only when the row has no icon yet or its icon is already a cached one.
	 * An icon written by storeIcon (cached = 0) is never replaced here. If no row matches, nothing
	 * is inserted.
	 */
	public final void cacheIcon(String paramString1, String paramString2,
			Bitmap paramBitmap) {
		byte[] arrayOfByte = null;
		// A null bitmap leaves the byte array null, so the icon column is set to null.
		if (paramBitmap != null)
			arrayOfByte = com.weldator.iosapp.common.util.BitmapUtils.toBytes(paramBitmap);
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("icon", arrayOfByte);
		localContentValues.put("cached", Integer.valueOf(1));
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString = new String[2];
		arrayOfString[0] = paramString1;
		arrayOfString[1] = paramString2;
		localSQLiteDatabase
				.update("applications", localContentValues,
						"package = ? and activity = ? and (icon is null or cached <> 0)",
						arrayOfString);
	}

	/**
	 * Updates nothing if the folder id has no row.
	 */
	public final void renameFolder(ItemContainer paramItemContainer,
			String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("title", paramString);
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString = new String[1];
		arrayOfString[0] = Long.toString(paramItemContainer.containerId);
		localSQLiteDatabase.update("folders", localContentValues, "id = ?",
				arrayOfString);
	}

	public final ItemContainer createFolder(String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("title", paramString);
		// insert returns -1 on failure, and that -1 becomes the container id.
		long l = this.database.insert("folders", null, localContentValues);
		// The new row keeps the default location of -1, and loadFolders deletes folders with a
		// negative location. The caller must set a location before the next load, or the folder is
		// lost.
		ItemContainer localItemContainer = new ItemContainer();
		localItemContainer.title = paramString;
		localItemContainer.containerId = l;
		return localItemContainer;
	}

	public final RecommendIcon createShortcut(String paramString,
			Bitmap paramBitmap, Intent paramIntent) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("title", paramString);
		ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on the bytes.
		paramBitmap.compress(Bitmap.CompressFormat.PNG, 100,
				localByteArrayOutputStream);
		byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
		try {
			localByteArrayOutputStream.close();
		} catch (Exception localException) {
		}
		localContentValues.put("icon", arrayOfByte);
		Parcel localParcel = Parcel.obtain();
		// The intent is stored as raw Parcel bytes; loadShortcut and updateShortcutIntent use the
		// same encoding.
		paramIntent.writeToParcel(localParcel, 0);
		localContentValues.put("intent", localParcel.marshall());
		// location and folder both default to -1, so a new shortcut starts outside any folder and
		// unplaced.
		long l = this.database.insert("shortcuts", null, localContentValues);
		RecommendIcon localRecommendIcon = new RecommendIcon();
		localRecommendIcon.title = paramString;
		localRecommendIcon.itemId = l;
		localRecommendIcon.icon = paramBitmap;
		localRecommendIcon.intent = paramIntent;
		return localRecommendIcon;
	}

	/**
	 * Returns null when the folder id has no row.
	 */
	public final String getFolderTitle(long paramLong) {
		Cursor localCursor = this.database.query("folders",
				new String[] { "title" }, "id = ?", new String[] { Long
						.toString(paramLong) }, null, null, null);
		try {
			boolean bool = localCursor.moveToNext();
			String str = null;
			if (bool)
				str = localCursor.getString(0);
			return str;
		} finally {
			localCursor.close();
		}
	}

	/**
	 * The folder with this id as a new ItemContainer with its stored title, or null when the id
	 * has no row.
	 */
	public final ItemContainer getFolder(long paramLong) {
		String title = getFolderTitle(paramLong);
		if (title == null)
			return null;
		ItemContainer localItemContainer = new ItemContainer();
		localItemContainer.containerId = paramLong;
		localItemContainer.title = title;
		return localItemContainer;
	}

	//此方法大致作用:根据当前国家本地化默认文件夹的title.
	public final Vector loadFolders() {
		// The two deletes run before the read, so folders with a negative location and folders
		// that no application or shortcut points to are dropped first. Each remaining row becomes
		// an ObjectPair: the ItemContainer in first and its stored location in second.
		this.database.execSQL("delete from folders where location < 0");
		this.database
				.execSQL("delete from folders where id not in (select applications.folder from applications union select shortcuts.folder from shortcuts)");
		Cursor localCursor = this.database.query("folders", new String[] {
				"id", "title", "location" }, null, null, null, null, null);
		// The country code is checked in both lower and upper case below.
		String str1 = ((Application) Application.instance).getHome().getResources()
				.getConfiguration().locale.getCountry();
		Vector localVector = new Vector();
		try {
			while (localCursor.moveToNext()) {
				long l = localCursor.getLong(0);
				String str2 = localCursor.getString(1);
				// A title matching either form of one of the four built-in names is rewritten to
				// the form for the current country: the Chinese form for "cn" or "CN", the English
				// form otherwise. Any other title is kept as stored.
				if ((str2.equals("文件夹")) || (str2.equals("Folder")))
					if ((str1.equals("cn")) || (str1.equals("CN")))
						str2 = "文件夹";
					else
						str2 = "Folder";
				else if ((str2.equals("工具")) || (str2.equals("Tool"))) {
					if ((str1.equals("cn")) || (str1.equals("CN")))
						str2 = "工具";
					else
						str2 = "Tool";
				} else if ((str2.equals("游戏")) || (str2.equals("Game"))) {
					if ((str1.equals("cn")) || (str1.equals("CN")))
						str2 = "游戏";
					else
						str2 = "Game";
				} else if ((str2.equals("更多应用")) || (str2.equals("More"))) {
					if ((str1.equals("cn")) || (str1.equals("CN")))
						str2 = "更多应用";
					else
						str2 = "More";
				}
				int i = localCursor.getInt(2);
				ObjectPair localObjectPair = new ObjectPair();
				ItemContainer localItemContainer = new ItemContainer();
				localItemContainer.containerId = l;
				localItemContainer.title = str2;
				localObjectPair.first = localItemContainer;
				localObjectPair.second = i;
				localVector.add(localObjectPair);
			}
		} finally {
			localCursor.close();
		}
		return localVector;
	}

	/**
	 * Only launcher activities that already have an applications row with a negative location are
	 * returned. Installed activities with no row at all are skipped.
	 */
	public final Vector loadInstalledApps(Home paramHome,
			boolean paramBoolean) {
		Vector localVector = new Vector();
		PackageManager localPackageManager = paramHome.getPackageManager();
		Intent localIntent = new Intent("android.intent.action.MAIN", null);
		localIntent.addCategory("android.intent.category.LAUNCHER");
		List localList = localPackageManager.queryIntentActivities(localIntent,
				0);
		for (int i = 0; i < localList.size(); i++) {
			ResolveInfo localResolveInfo = (ResolveInfo) localList.get(i);
			String str1 = localResolveInfo.activityInfo.applicationInfo.packageName;
			String str2 = localResolveInfo.activityInfo.name;
			if (hasUnplacedApp(str1, str2))
				localVector.add(paramHome.createAppInfo(localResolveInfo,
						localPackageManager, paramBoolean)); //createAppInfo此方法在Home
		}
		return localVector;
	}

	/**
	 * Lists the component of every applications row with a negative location, in no set order.
	 */
	public final Vector getUnplacedComponents() {
		Vector localVector = new Vector();
		String[] arrayOfString = { "package", "activity" };
		Cursor localCursor = this.database.query("applications",
				arrayOfString, "location < ?", new String[] { "0" }, null,
				null, null);
		try {
			ComponentName localComponentName = null;
			while (localCursor.moveToNext()) {
				String str1 = localCursor.getString(localCursor
						.getColumnIndex(arrayOfString[0]));
				String str2 = localCursor.getString(localCursor
						.getColumnIndex(arrayOfString[1]));
				localComponentName = new ComponentName(str1, str2);
				localVector.add(localComponentName);
			}
		} finally {
			localCursor.close();
		}
		return localVector;
	}

	/**
	 * Shortcuts are found by item id and other items by package and activity. Returns null when
	 * either name is null or no row matches.
	 */
	public final ItemPlacement getItemPlacement(AppIcon appItem) {
		Cursor localCursor;
		if((appItem instanceof RecommendIcon)){
			RecommendIcon shortcut = (RecommendIcon)appItem;
			SQLiteDatabase sqldb = this.database;
			String[] columns = new String[] { "location", "folder" };
			String selection = "id = ?";
			String[] selectionArgs = new String[] { Long.toString(shortcut.itemId) };
			localCursor = sqldb.query("shortcuts",columns,selection,selectionArgs,null,null,null);
		}else {
			String packageName = appItem.getPackageName();
			String className = appItem.getClassName();
			if ((packageName == null)||(className == null))
				return null;
			SQLiteDatabase sqldb = this.database;
			String[] columns = new String[] { "location", "folder" };
			String selection = "package = ? and activity = ?";
			String[] selectionArgs = new String[] { packageName, className };
			localCursor = sqldb.query("applications",columns,selection,selectionArgs,null,null,null);
		}
		ItemPlacement plc = null;
		if (localCursor.moveToNext()) {
			plc = new ItemPlacement();
			plc.location = localCursor.getInt(0);
			// folderId is -1 for an item outside any folder.
			plc.folderId = localCursor.getLong(1);
		}
		localCursor.close();
		return plc;
	}

	/**
	 * Returns null when the id has no row. The stored icon is rescaled to iconSize wide by
	 * iconSizeScaled high whenever either side differs.
	 */
	public final RecommendIcon loadShortcut(long itemId, ScreenLayout screen) {
		SQLiteDatabase sqldb = this.database;
		String[] columns = new String[] { "title", "icon", "intent" };
		String selections = "id = ?";
		String[] selectionArgs = new String[] { Long.toString(itemId) };
		Cursor localCursor = sqldb.query("shortcuts", columns, selections,selectionArgs, null, null, null);
		if (localCursor.moveToNext()) {
			RecommendIcon recIc = new RecommendIcon();
			recIc.itemId = itemId;
			recIc.title = localCursor.getString(0);
			
    		//获取本地icon
			byte[] arrayOfByte = localCursor.getBlob(1);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;	
			ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(
					arrayOfByte);
			Bitmap bitmap = com.weldator.iosapp.common.util.BitmapUtils.decodeStream(localByteArrayInputStream, options);
			if ((bitmap.getWidth() != screen.iconSize)
					|| (bitmap.getHeight() != screen.iconSizeScaled)) {
				bitmap = com.weldator.iosapp.common.util.BitmapUtils.resize(bitmap,
						screen.iconSize, screen.iconSizeScaled);
			}

			try {
				localByteArrayInputStream.close();
				recIc.icon = bitmap;
			} catch (IOException localIOException) {
				recIc.icon = bitmap;
			}
			//获取本地intent
			byte[] arrayOfByte2 = localCursor.getBlob(2);
			Parcel localParcel = Parcel.obtain();
			// unmarshall leaves the read position at the end of the data, so it is reset to 0
			// before the intent is read back.
			localParcel.unmarshall(arrayOfByte2, 0, arrayOfByte2.length);
			localParcel.setDataPosition(0);
			recIc.intent = Intent.CREATOR.createFromParcel(localParcel);
			localCursor.close();
			
			return recIc;
		}
		return null;
	}

	/**
	 * Returns null for a missing row or a null blob. Unlike loadShortcut, the decoded bitmap is
	 * not rescaled.
	 */
	public final Bitmap loadShortcutIcon(long paramLong) {
		Cursor localCursor = this.database.query("shortcuts",
				new String[] { "icon" }, "id = ?", new String[] { Long
						.toString(paramLong) }, null, null, null);
		try {
			boolean bool = localCursor.moveToNext();
			Bitmap localBitmap = null;
			if (bool) {
				byte[] arrayOfByte = localCursor.getBlob(0);
				localBitmap = null;
				if (arrayOfByte != null) {
					localBitmap = com.weldator.iosapp.common.util.BitmapUtils.decodeBytes(arrayOfByte);
				}
			}
			return localBitmap;
		} finally {
			localCursor.close();
		}
	}

	/**
	 * Returns every shortcut id. There is no ORDER BY, so the order is whatever the query yields.
	 */
	public final List getShortcutIds() {
		Vector localVector = new Vector();
		Cursor localCursor = this.database.query("shortcuts",
				new String[] { "id" }, null, null, null, null, null);
		while (localCursor.moveToNext()) {
			localVector.add(Long.valueOf(localCursor.getLong(0)));
		}
		localCursor.close();
		return localVector;
	}

	public final String getShortcutTitle(long paramLong) {
		Cursor localCursor = this.database.query("shortcuts",
				new String[] { "title" }, "id = ?", new String[] { Long
						.toString(paramLong) }, null, null, null);
		String str = null;
		if (localCursor.moveToNext())
			str = localCursor.getString(0);
		localCursor.close();
		return str;
	}

	/**
	 * Returns null when either name is null, no row matches, or the stored title is null.
	 */
	public final String getAppTitle(String paramString1, String paramString2) {
		String str1 = null;
		if ((paramString1 == null) || (paramString2 == null)) {
			return str1;
		}
		String[] arrayOfString = { "title" };
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] columns = arrayOfString;
		String selection = "package = ? and activity = ?";
		String[] selectionArgs = new String[] { paramString1, paramString2 };
		Cursor localCursor = localSQLiteDatabase.query("applications", columns, selection, selectionArgs, null, null, null);
		try {
			if (localCursor.moveToNext()) {
				String str2 = localCursor.getString(0);
				str1 = str2;
			}
		} finally {
			localCursor.close();	
		}
		
		return str1;
	}

	/**
	 * True only when the component's row holds an icon written by storeIcon (cached = 0).
	 * cacheIcon always sets cached to 1.
	 */
	public final boolean hasPendingIcon(String paramString1, String paramString2) {
		Cursor localCursor = this.database
				.query("applications",
						new String[] { "location" },
						"package = ? and activity = ? and icon is not null and cached = 0",
						new String[] { paramString1, paramString2 }, null,
						null, null);
		try {
			boolean bool = localCursor.getCount() > 0;
			return bool;
		} finally {
			localCursor.close();
		}
	}

	/**
	 * The icon in the component's applications row, or null when there is none.
	 */
	public final Bitmap loadAppIcon(String packageName, String className) {
		Cursor localCursor = this.database.query("applications", new String[] { "icon" },
				"package = ? and activity = ?", new String[] { packageName, className }, null, null, null);
		try {
			byte[] arrayOfByte = localCursor.moveToNext() ? localCursor.getBlob(0) : null;
			return arrayOfByte == null ? null : com.weldator.iosapp.common.util.BitmapUtils.decodeBytes(arrayOfByte);
		} finally {
			localCursor.close();
		}
	}

	/**
	 * True when the component has a row whose location is negative, meaning it is recorded but not
	 * placed.
	 */
	private boolean hasUnplacedApp(String paramString1, String paramString2) {
		String[] arrayOfString = { "package" };
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString2 = arrayOfString;
		String str = "package = ? and activity = ? and location < 0";
		Cursor localCursor = localSQLiteDatabase
				.query("applications",
						arrayOfString2,
						str,
						new String[] { paramString1, paramString2 },
						null, null, null);
		if (localCursor != null) {
			try {
				boolean bool = localCursor.moveToNext();
				if (bool)
					return true;
			} finally {
				localCursor.close();
			}
		}
		return false;
	}

	/**
	 * Flags every activity of the package. The rows are deleted when the next store is
	 * constructed.
	 */
	public final void markDead(String paramString) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("dead", Integer.valueOf(1));
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString = new String[1];
		arrayOfString[0] = paramString;
		localSQLiteDatabase.update("applications", localContentValues,
				"package = ?", arrayOfString);
	}

	/**
	 * The folder row is removed first. Applications and shortcuts that were in it then get folder -1 and keep
	 * their stored location.
	 */
	public final void deleteFolder(ItemContainer paramItemContainer) {
		String[] arrayOfString = new String[1];
		arrayOfString[0] = Long.toString(paramItemContainer.containerId);
		this.database.delete("folders", "id = ?", arrayOfString);
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("folder", Integer.valueOf(-1));
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString2 = new String[1];
		arrayOfString2[0] = Long.toString(paramItemContainer.containerId);
		localSQLiteDatabase.update("applications", localContentValues,
				"folder = ?", arrayOfString2);
		localSQLiteDatabase.update("shortcuts", localContentValues,
				"folder = ?", arrayOfString2);
	}

	/**
	 * Clears the dead flag for one component so the constructor's purge keeps its row.
	 */
	public final void markAlive(AppIcon paramAppIcon) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("dead", Integer.valueOf(0));
		String[] arrayOfString = new String[2];
		arrayOfString[0] = paramAppIcon.getPackageName();
		arrayOfString[1] = paramAppIcon.getClassName();
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString2 = arrayOfString;
		String str = "package = ? and activity = ?";
		ContentValues localContentValues2 = localContentValues;
		localSQLiteDatabase.update("applications", localContentValues2, str,
				arrayOfString2);
	}

	//此方法大致作用:根据packageName和className向本地存放icon的byte数组,同时标记cached为0.
	public final void storeIcon(String packageName, String className,
			Bitmap icon) {
		// Overwrites the icon regardless of its cached state. Setting cached to 0 stops a later
		// cacheIcon from replacing it. A null icon clears the stored one.
		byte[] arrayOfByte = null;
		if (icon != null) {
			arrayOfByte = com.weldator.iosapp.common.util.BitmapUtils.toBytes(icon);
		}
		ContentValues localContentValues = new ContentValues();
		if (arrayOfByte == null)
			localContentValues.putNull("icon");
		else
			localContentValues.put("icon", arrayOfByte);
		localContentValues.put("cached", Integer.valueOf(0));
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString = new String[2];
		arrayOfString[0] = packageName;
		arrayOfString[1] = className;
		localSQLiteDatabase.update("applications", localContentValues,
				"package = ? and activity = ?", arrayOfString);
	}

	public final void placeAppInFolder(String paramString1, String paramString2,
			long paramLong, int paramInt) {
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("folder", Long.valueOf(paramLong));
		localContentValues.put("location", Integer.valueOf(paramInt));
		// Update first, then insert if no row matched. The (package, activity) primary key keeps
		// this at one row per component. An inserted row takes the defaults: icon null, title
		// null, dead 0, cached 0.
		if (this.database.update("applications", localContentValues,
				"package = ? and activity = ?", new String[] { paramString1,
						paramString2 }) == 0) {
			localContentValues.put("package", paramString1);
			localContentValues.put("activity", paramString2);
			this.database.insert("applications", null, localContentValues);
		}
	}

	public final void placeItemInFolder(AppIcon appItem, long folderId, int location) {
		// Shortcut rows are only updated, never inserted; an unknown item id changes nothing.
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

	public final void placeAppOnDesk(String paramString1, String paramString2,
			int paramInt) {
		ContentValues localContentValues = new ContentValues();
		// Folder -1 marks the app as outside any folder.
		localContentValues.put("folder", Integer.valueOf(-1));
		localContentValues.put("location", Integer.valueOf(paramInt));
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString = new String[2];
		arrayOfString[0] = paramString1;
		arrayOfString[1] = paramString2;
		if (localSQLiteDatabase.update("applications", localContentValues,
				"package = ? and activity = ?", arrayOfString) == 0) {
			localContentValues.put("package", paramString1);
			localContentValues.put("activity", paramString2);
			this.database.insert("applications", null, localContentValues);
		}
	}

  	/**
  	 * Folders update only their location. Shortcuts also get folder -1, which takes them out of
  	 * any folder. Apps are updated, or inserted if they have no row.
  	 */
  	public final void setItemLocation(AppIcon paramAppIcon, int paramInt) {
  		if ((paramAppIcon instanceof ItemContainer)) {
  			long l2 = ((ItemContainer)paramAppIcon).containerId;//获取containerid
  			ContentValues localContentValues2 = new ContentValues();
  			localContentValues2.put("location", Integer.valueOf(paramInt));//设置location为paramInt
  			SQLiteDatabase localSQLiteDatabase2 = this.database;
  			String[] arrayOfString2 = new String[1];
  			arrayOfString2[0] = Long.toString(l2);
  			localSQLiteDatabase2.update("folders", localContentValues2, "id = ?", arrayOfString2);
  			return;
  		}
  		if ((paramAppIcon instanceof RecommendIcon)) {
  			long l1 = ((RecommendIcon)paramAppIcon).itemId;//获取itemid
  			ContentValues localContentValues1 = new ContentValues();
  			localContentValues1.put("location", Integer.valueOf(paramInt));//设置location为paramInt
  			localContentValues1.put("folder", Integer.valueOf(-1));//移出文件夹
  			SQLiteDatabase localSQLiteDatabase1 = this.database;
  			String[] arrayOfString1 = new String[1];
  			arrayOfString1[0] = Long.toString(l1);
  			localSQLiteDatabase1.update("shortcuts", localContentValues1, "id = ?", arrayOfString1);
  			return;
  		}
  		String str1 = paramAppIcon.getPackageName();
  		String str2 = paramAppIcon.getClassName();
  		placeAppOnDesk(str1, str2, paramInt);//判断此app是否存在,如果存在,更新,不存在则插入
  	}

	/**
	 * Uses the same Parcel byte encoding that createShortcut writes and loadShortcut reads.
	 */
	public final void updateShortcutIntent(long paramLong, Intent paramIntent) {
		SQLiteDatabase localSQLiteDatabase = this.database;
		Parcel localParcel = Parcel.obtain();
		paramIntent.writeToParcel(localParcel, 0);
		ContentValues localContentValues = new ContentValues();
		localContentValues.put("intent", localParcel.marshall());// marshall此方法把parcel转换为
																	// byte[]
		String[] arrayOfString = new String[1];
		arrayOfString[0] = Long.toString(paramLong);
		localSQLiteDatabase.update("shortcuts", localContentValues, "id = ?",
				arrayOfString);
	}

	public final void setAppTitle(String paramString1, String paramString2,
			String paramString3) {
		ContentValues localContentValues = new ContentValues();
		// A null title is written as SQL NULL, which getAppTitle then returns as null.
		if (paramString3 == null)
			localContentValues.putNull("title");
		else
			localContentValues.put("title", paramString3);
		String[] arrayOfString = new String[2];
		arrayOfString[0] = paramString1;
		arrayOfString[1] = paramString2;
		SQLiteDatabase localSQLiteDatabase = this.database;
		String[] arrayOfString2 = arrayOfString;
		String str = "package = ? and activity = ?";
		ContentValues localContentValues2 = localContentValues;
		localSQLiteDatabase.update("applications", localContentValues2, str,
				arrayOfString2);
	}

	/**
	 * Counts every applications row, including unplaced rows and dead ones not yet purged.
	 */
	public final int countApps() {
		Cursor localCursor = this.database.query("applications", null, null,
				null, null, null, null);
		int i = 0;
		if (localCursor != null) {
			i = localCursor.getCount();
			localCursor.close();
		}
		return i;
	}

	public final int getFolderLocation(long paramLong) {
		Cursor localCursor = this.database.query("folders",
				new String[] { "location" }, "id = ?", new String[] { Long
						.toString(paramLong) }, null, null, null);
		try {
			boolean bool = localCursor.moveToNext();
			if (bool)
				return localCursor.getInt(0);
		} finally {
			localCursor.close();
		}
		// A missing folder also gives -1, the same as the column default, so the two cases look
		// the same to callers.
		return -1;
	}
}
