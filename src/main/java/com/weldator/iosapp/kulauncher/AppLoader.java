/*
 * Builds the launcher layout on a background thread. Launchable activities and stored shortcut
 * tiles are gathered into one vector, stored folders and items are placed into the dock array and
 * the page arrays, and leftover items fill free page slots with their new positions written to the
 * launcher database. A position encodes row * defaultIconCount + column, where row 0 is the dock
 * and row n is pages index n - 1. Mode 1 merges into the data passed as task parameters and refits
 * the existing page views. Modes 0 and 2 preload icons and publish progress 0 to build page views.
 */
package com.weldator.iosapp.kulauncher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.weldator.iosapp.common.util.BitmapUtils;
import com.weldator.iosapp.kulauncher.utilities.BitmapStore;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Handle application loading in another thread.
 */
final class AppLoader extends AsyncTask {

    /**
     * Taken and cleared in onPostExecute, so it runs at most once, and only when the mode is not 1
     * and pages were built.
     */
    public Runnable callback;          // callback to run after loading finishes
    /**
     * 1-based page number: doInBackground clamps it to 1..pages.size(), and PageScrollRunnable
     * scrolls to currentPage * pageWidth.
     */
    public int currentPage;            // page shown after loading
    /**
     * 1 merges into caller-supplied data and refits existing views; 0 and 2 do a full load that
     * preloads icons and builds page views.
     */
    int mode;                          // load operation mode
    /**
     * Weak, so the running task does not keep the activity reachable; every callback re-reads it
     * and stops on null.
     */
    private WeakReference<Home> homeRef;    // reference to Home object
    /**
     * Vector of AppIcon[] pages: index i holds the items stored at row i + 1, and null slots are
     * free. It is null until folder placement starts and again after a non-mode-1 onPostExecute.
     */
    private Vector pages;              // collection of application pages
    /**
     * Dock slots indexed by the column of row-0 positions; a position whose column is at or past
     * defaultRows cannot be placed here.
     */
    private AppIcon[] icons;           // dock icons

    public AppLoader(Home home, int mode) {
        homeRef = new WeakReference<Home>(home);
        this.mode = mode;
    }
    
    // Add an array to the application page collection
    @SuppressWarnings("unchecked")
	private AppIcon[] addPage() {
    	// Every page has defaultPageCount * defaultColumns slots, all null at first; the array is
    	// returned so a caller can fill a slot directly.
    	AppIcon[] page = new AppIcon[ScreenLayout.defaultPageCount * ScreenLayout.defaultColumns];
        pages.add(page);
        return page;
    }
    
    // Ensure that at least the given number of pages exists
    private void ensurePageCount(int count) {
        // Appends empty pages only; a count at or below the current size changes nothing, so
        // filled page arrays are kept.
        for (; pages.size() < count; ) {
        	addPage();
        }
    }
    
    // Read application launcherDb.
    @Override
    protected final Object doInBackground(Object[] details) {
    	// Returns null on every path; the results are left in pages, icons and the launcher
    	// database for onProgressUpdate and onPostExecute. Parameters are read only in mode 1,
    	// where details[0] is the existing icon Vector and details[1] the folder HashMap keyed by
    	// containerId, and both are changed in place.
    	Vector vector;
    	HashMap hashmap;
    	int pos;
    	
    	// A cleared or finishing Home stops the load before anything is read or written.
    	Home home = (Home) homeRef.get();
    	
    	// null or finishing check
    	if (home != null) {
    	    if (home.isFinishing()) {
    	        return null;
    	    }
    	} else {
            return null;
        }
        
    	// Load optional input parameters
    	if (mode == 1) {
            // Reusing the caller's vector lets the duplicate checks below skip activities and
            // shortcuts that already have icons.
            vector = (Vector) details[0];
            hashmap = (HashMap) details[1]; 
        } else {
            vector = new Vector();
            hashmap = new HashMap();
        }
        
        // Get package manager and parse out launchable applications
    	PackageManager packagemanager = home.getPackageManager();
        Intent queryIntent = new Intent("android.intent.action.MAIN", null);
        queryIntent.addCategory("android.intent.category.LAUNCHER" );
        List activities = packagemanager.queryIntentActivities(queryIntent, 0);
        // Counts only LAUNCHER activities, before the settings and theme store activities are
        // appended; arrangeItems logs this count.
        Home.gridRows = activities.size();
        
    	// The settings and theme store activities are found by custom actions limited to this
    	// package and added to the same list, so they are placed like apps.
    	Intent settingsIntent = new Intent("Weldator.intent.MYSETTINGS");
		settingsIntent.setPackage(((Activity) (homeRef.get())).getPackageName());
		
        // Only query this launcher's own package
        List settingsActivities = packagemanager.queryIntentActivities(settingsIntent, 0);
        if (settingsActivities != null){
        	activities.addAll(settingsActivities);
        }
        
        Intent themeStoreIntent = new Intent("Weldator.intent.THEME_STORE");
        themeStoreIntent.setPackage(((Activity) (homeRef.get())).getPackageName());
        List themeStoreActivities = packagemanager.queryIntentActivities(themeStoreIntent, 0);
        if (themeStoreActivities != null){
        	activities.addAll(themeStoreActivities);
        }

        // Walk through the activities, loading icon info as we go
        boolean isEntryActivity = false;
        if(activities != null) {
            for(int idx = 0; idx < activities.size(); idx++) {
            	// check if activity finished before icon loading complete
            	if (home.isFinishing()) {
            		 // Rechecked on every pass, so a finishing Home ends the load before any of
            		 // the placement steps below.
            		 return null;
            	}
            	
                ResolveInfo resolveinfo = (ResolveInfo)activities.get(idx);
                ActivityInfo activityInfo = resolveinfo.activityInfo;

                // check if this is the launcher's own entry activity
                isEntryActivity = false;
                
                String packagename = activityInfo.packageName;
                String classname = activityInfo.name;
                
                AppClassifier appClassifier = Home.appClassifier;
                if (packagename != null && classname != null) {
                	// The entry activity is GuideActivity when launcherType is 1 and Home
                	// otherwise; matching it by package and class keeps the launcher off its own
                	// pages.
                	String guideActivity = (Application.launcherType == 1) ? "com.weldator.iosapp.kulauncher.activity.GuideActivity"
                            : "com.weldator.iosapp.kulauncher.Home";
                    
                    if (packagename.equals(appClassifier.context.getPackageName())
                            && classname.equals(guideActivity))
                        isEntryActivity = true;
                }
                
                // Entry and excluded activities get no icon. In mode 1 each existing icon is
                // compared with the ResolveInfo through AppIcon.equals, and a new icon is created
                // only when none matches.
                if (!isEntryActivity && !AppClassifier.isExcluded(classname)) {
                	boolean appNotInVector = true;
                	if (mode == 1) {
                		for (int iter = 0;iter < vector.size();iter ++) {
                    		if (vector.get(iter) != null) {
                    			if (((AppIcon)vector.get(iter)).equals(resolveinfo)) {
                    				appNotInVector = false;
                    				break;
                    			}
                    		}
                    	}
                	}
                	
                	// if the activity is unique, insert into anchored vector
                    if(appNotInVector) {
                        // The last argument is true only in mode 1.
                        AppIcon appInfo = home.createAppInfo(resolveinfo, packagemanager, mode == 1);
                        vector.add(appInfo); 
                    }
                }
            }
            
            // Dock and workspace state are reset after the app list is complete and before
            // shortcuts and folders are placed.
            Home.resetDockState(home);
            Home.resetWorkspaceState(home);
            
            // Walk through recommended icons, adding to vector
            for (Long id : (List<Long>) home.launcherDb.getShortcutIds()) {
            	// Each stored shortcut id becomes a tile unless, in mode 1, an existing icon
            	// already equals that id.
            	boolean isInApps = true;
            	if (mode == 1) {
            		for (int iter = 0;iter < vector.size();iter ++) {
                    	if (vector.get(iter) != null && ((AppIcon)vector.get(iter)).equals(id)) {
                        	isInApps = false;
                        	break;
                    	}
                    }
            	}
            	if(isInApps) {
            		RecommendIcon recommendIcon = home.launcherDb.loadShortcut(id.longValue(),
                            home.layoutConfig);
                    Intent recommendIntent = recommendIcon.intent;
                    // Recommend tiles are added only when recommendstate (default 0) is neither 3
                    // nor 4; continue skips the clean-memory check.
                    if (recommendIntent != null && "recommendAlone".equals(recommendIntent
                    		        .getStringExtra(RecommendIcon.TYPE_KEY))
                    		&& recommendIntent.getIntExtra("recommendstate", 0) != 3
                    		&& recommendIntent.getIntExtra("recommendstate", 0) != 4) {
                    	String recommendPackageName = recommendIntent
                    			.getStringExtra("recommendPackageName");
                    	recommendIcon.bind(home, recommendPackageName,
                    			home.launcherDb,
                    			RecommendIcon.RECOMMEND_TYPE);
                    	vector.add(recommendIcon);
                    	continue;
                    }
                    // A tile of neither type is loaded but not added, so it gets no position.
                    if(recommendIntent != null && RecommendIcon.CLEAN_MEMORY_TYPE.equals(recommendIntent
	        		        .getStringExtra(RecommendIcon.TYPE_KEY))){
                    	recommendIcon.bind(home, "",
                                home.launcherDb,
                                RecommendIcon.CLEAN_MEMORY_TYPE);
                    	vector.add(recommendIcon);
                    }
            	}
            }
            
            // Allocate dock icons array
            icons = new AppIcon[ScreenLayout.defaultRows];
            
            // On first load, place the app icons automatically.
            if(home.launcherDb.countApps() <= 0 && mode != 1) {
                // First load only: no stored apps and not mode 1. DockBar.sortInto fills the dock
                // array from vector, and each non-null entry is stored at the next row-0 position,
                // so gaps close: [A, null, B] stores A at 0 and B at 1.
                DockBar dock = home.dock;
                LauncherDataStore launcherdb = home.launcherDb;
                DockBar.sortInto(vector, icons, Home.appClassifier);
                // One transaction wraps the dock writes; it is marked successful before ending so
                // they commit together.
                home.launcherDb.database.beginTransaction();
                int dbStatementPos = 0;
                for(int i = 0; i < icons.length; i++) {
                    AppIcon item = icons[i];
                    if(item != null) {
                    	home.launcherDb.setItemLocation(item, dbStatementPos);
                        dbStatementPos++;
                    }
                }
                
                // Close the transaction
                home.launcherDb.database.setTransactionSuccessful();
                home.launcherDb.database.endTransaction();

                // Arrange apps into default folders
                arrangeItems(home, vector);
                
                // Set wallpaper
                Display display =  ((WindowManager)(home.getSystemService(Context.WINDOW_SERVICE)))
                		         .getDefaultDisplay();
               
                // The default wallpaper is decoded, prepared and set; a failure from setBitmap is
                // only logged, and the desired dimensions are still suggested from the display
                // size.
                Bitmap wallpaperBitmap =
                		BitmapFactory.decodeResource(home.getResources(), R.drawable.wall_paper);
                wallpaperBitmap = BitmapUtils.prepareWallpaper(home, wallpaperBitmap, true);
                try{
                	((WallpaperManager)(home.getSystemService(Context.WALLPAPER_SERVICE))).
                    setBitmap(wallpaperBitmap);
                }catch(Exception e){
                    BitmapStore.logError("setBitmap error == "+e);
                }
                ((WallpaperManager)(home.getSystemService(Context.WALLPAPER_SERVICE))).
                    suggestDesiredDimensions(display.getWidth(), display.getHeight());
 
            }

            // Place folders from the launcherDb
            pages = new Vector();
            // At least one page exists from here on, which the currentPage clamp and
            // pages.get(currentPage - 1) rely on.
            ensurePageCount(1);
            int row;
            int column;
            for (ObjectPair pair : (Vector<ObjectPair>) home.launcherDb.loadFolders()) {
                // Get row and column value
                pos = ((Integer)pair.second).intValue();
                // Folders without a stored position are neither placed nor registered in hashmap,
                // so the empty-folder cleanup below skips them too.
                if(pos < 0) {
                    continue;
                }
                
                ItemContainer info = (ItemContainer)pair.first;
                // In mode 1 the existing ItemContainer object is kept, so its current items and views
                // carry over.
                if(hashmap.containsKey(info.containerId)) {
                    info = (ItemContainer)hashmap.get(info.containerId);
                }
                // E.g. pos = 2 * defaultIconCount + 5 gives row 2, column 5, which is
                // pages.get(1)[5].
                row = pos / ScreenLayout.defaultIconCount;
                column = pos % ScreenLayout.defaultIconCount;
                
                // Folder on a springboard page
                if(row != 0) {
                    if(column >= 0) {
                        ensurePageCount(row);
                        AppIcon[] pageItems = (AppIcon[])pages.get(row - 1);
                        // The first folder stored at a slot wins; a later one is not registered,
                        // so apps stored in it are not gathered into it and fall through to
                        // free-slot placement.
                        if(pageItems[column] == null) {
                            pageItems[column] = info;
                            hashmap.put(info.containerId, info);
                        }
                    } else {
                        hashmap.put(info.containerId, info);
                    }
                    continue;
                }
                  
                // Folder in the dock
                if(column >= 0 && column < icons.length && icons[column] == null) {
                    icons[column] = info;
                    hashmap.put(info.containerId, info);
                }
            }
        
            // Place apps at their stored positions.
            for(int idx = 0; idx < vector.size(); idx++) {
            	boolean notInFolder = false;
            	
                AppIcon appInfo = (AppIcon)vector.get(idx);
                
                if(appInfo == null) {
                    continue;
                }
                
                // A null placement leaves notInFolder false, so the item stays in vector for the
                // fill.
                ItemPlacement positionInfo = home.launcherDb.getItemPlacement(appInfo);
                if(positionInfo != null) {
                    // A negative folder id or location means the item is not in a folder, and
                    // location is then read as a top-level position.
                    if(positionInfo.folderId < 0 || positionInfo.location < 0) {
                        notInFolder = true;
                    } else {
                         // If that folder was not registered above, the item stays in vector and
                         // gets a free slot.
                         ItemContainer info = (ItemContainer)hashmap.get( positionInfo.folderId );
                        if(info != null) {
                            // containsItem keeps a reused mode-1 container from holding the item
                            // twice; the item is nulled out in vector either way.
                            if(!info.containsItem(appInfo)) {
                            	appInfo.cellCol = positionInfo.location;
                                info.insertItemAt(positionInfo.location, appInfo);
                                // The folder's icon is cleared whenever its contents change here.
                                info.icon = null;
                            }
                            vector.set(idx,null);
                        }
                    }
                }
                
                // Integer.MIN_VALUE is excluded, so an item with that location stays in vector for
                // the fill.
                if(notInFolder && positionInfo.location != Integer.MIN_VALUE) {
                    // Any other negative location drops the item, except a recommend or
                    // clean-memory tile, which stays for the fill.
                    if(positionInfo.location < 0) {
                        if(appInfo instanceof RecommendIcon) {
                            // keep recommended and clean-memory icons
                            String intentType = appInfo.intent.getStringExtra(RecommendIcon.TYPE_KEY);
                            
                            if (intentType.equals("recommendAlone")
                            		|| intentType.equals(RecommendIcon.CLEAN_MEMORY_TYPE)) {
                            } else {
                            vector.set(idx,null);
                            }
                        }
                        else {
                            vector.set(idx, null);
                        }
                    } else {
                        // Decoded as for folders; an occupied or out-of-range slot leaves the item
                        // in vector.
                        row = positionInfo.location / ScreenLayout.defaultIconCount;
                        column = positionInfo.location % ScreenLayout.defaultIconCount;
                        if(row != 0) {
                            ensurePageCount(row);
                            AppIcon[] pageItems = (AppIcon[])pages.get(row - 1);
                            if( (column < pageItems.length) && (pageItems[column] == null) ) {
                                pageItems[column] = appInfo;
                                vector.set(idx, null); 
                            }
                            continue;
                        } 
                        // Row 0 goes to the dock at its column when that slot is free.
                        if( (column < icons.length) && (icons[column] == null) ) {
                            icons[column] = appInfo; 
                            vector.set(idx, null);
                            continue;
                        } 
                    }
                }
            }
        
            // Remove empty folder
            for (ItemContainer info : (Collection<ItemContainer>) hashmap.values()) {
                // Only registered folders are checked, so in mode 1 the caller's folders are
                // covered too; those left with no items are deleted from the folders table.
                info.compact();
                if(info.size() == 0) {
                    home.launcherDb.database.execSQL("delete from folders where id = " + info.containerId);
                } 
            }
            // Cleared here, so in mode 1 the caller's map is empty after this point.
            hashmap.clear();
            
            // Start the database transaction
            home.launcherDb.database.beginTransaction();
            // page is the first page that may still have room; pages before it were scanned and
            // found full, so later items skip them. Every fill write here runs in one transaction.
            int page = 0; 
            for(int idx = 0; idx < vector.size(); idx++) {
                AppIcon appInfo = (AppIcon)vector.get(idx);
                
                // If item is null, skip
                if(appInfo == null) {
                    continue;
                }
                
                //find at empty grid position
                boolean adding = false;
                for(pos = page; pos < pages.size(); pos++) 
                { 
                    AppIcon[] items = (AppIcon[])pages.get(pos);
                    for(int slot = 0; slot < items.length; slot++) 
                    { 
                         if(items[slot] == null) 
                         { 
                        	 adding = true;
                             items[slot] = appInfo;
                             // Pages sit at row pos + 1 because row 0 is the dock; page 0 slot 3
                             // is stored as defaultIconCount + 3, which decodes back to
                             // pages.get(0)[3].
                             home.launcherDb.setItemLocation(appInfo, slot + ((pos + 1) * ScreenLayout.defaultIconCount) );
                             break; 
                         } 
                    } 
                     
                    if(adding) {
                    	page = pos;
                        break;
                    }
                    page = pos;
                } 
                 
                //add new page
                if(!adding) {
                    // All pages are full: the item takes slot 0 of a new last page, whose row
                    // equals the new page count; with two pages before, it is stored at 3 *
                    // defaultIconCount.
                    addPage()[0] = appInfo;
                    home.launcherDb.setItemLocation(appInfo, pages.size() * ScreenLayout.defaultIconCount);
                    page = pages.size() - 1;
                }
            } 
            
            // Close the transaction
            home.launcherDb.database.setTransactionSuccessful();
            home.launcherDb.database.endTransaction();
            Log.d("kuLauncher", "end -----1 loader");
            
            switch (mode) {

            case 0:
            case 2:
                // Pre-create bitmaps, update progress
                for (int slot = 0; slot < icons.length; slot++) {
                    // Dock icons and the current page's icons are loaded here on the background
                    // thread, before the views are built.
                    if (icons[slot] != null) {
                        home.iconLoader.loadIcon(icons[slot]);
                    }
                }

                // E.g. currentPage 0 becomes 1, and 5 with three pages becomes 3.
                currentPage = Math.min(Math.max(currentPage, 1), pages.size());
                AppIcon[] currentPageItems = (AppIcon[]) pages.get(currentPage - 1);
                for (int slot = 0; slot < currentPageItems.length; slot++) {
                    if (currentPageItems[slot] != null) {
                        home.iconLoader.loadIcon(currentPageItems[slot]);
                    }
                }

                // Runs onProgressUpdate case 0 on the UI thread, which builds the page views from
                // pages and icons.
                publishProgress(new Object[] { Integer.valueOf(0) });

                // Clear the cached icons
                LauncherDataStore launcherdb = home.launcherDb;
                // Every applications row with a non-zero cached flag gets cached set to 0 and icon
                // set to NULL.
                ContentValues values = new ContentValues();
                values.put("cached", Integer.valueOf(0));
                values.putNull("icon");
                launcherdb.database.update("applications", values, "cached <> 0", null);
                Log.d("kuLauncher", "end -----2 loader");
                break;
            default:
                break;
            }
            return null;    
        }
        else {
            return null;
        }
    }
    
    // Arrange icons to their default folders
	private static void arrangeItems(Home home, Vector vector) {
		// Runs only on the first load, after the dock icons are stored. An icon with a getIconRank
		// result above 0 is stored at that rank; other app icons go into the folder for their
		// category, locked ones into the system folder, and the rest, including any tile without a
		// rank, into appList for sequential positions.
		String folderName;
		ItemContainer folderTool, folderGames, folderOverflow, folderCommon, folderSocial;
		ItemContainer folderMedia, folderLife, folderSystem;
		String className, packageName;
		int category;
		boolean isAppType;
		AppIcon appIcon;
		Vector appList;
		
		// Create the default folders
		folderName = home.getString(R.string.tool);
		// All eight folders are created in the database up front; only non-empty ones get a
		// location below.
		folderTool = home.launcherDb.createFolder(folderName);
		
		folderName = home.getString(R.string.game);
		folderGames = home.launcherDb.createFolder(folderName);
		
		folderName = home.getString(R.string.more);
		folderOverflow = home.launcherDb.createFolder(folderName);
		
		folderName = home.getString(R.string.category_common);
		folderCommon = home.launcherDb.createFolder(folderName);
		
		folderName = home.getString(R.string.category_sociality);
		folderSocial = home.launcherDb.createFolder(folderName);
		
		folderName = home.getString(R.string.category_media);
		folderMedia = home.launcherDb.createFolder(folderName);
		
		folderName = home.getString(R.string.category_life);
		folderLife = home.launcherDb.createFolder(folderName);
		
		folderName = home.getString(R.string.category_system);
		folderSystem = home.launcherDb.createFolder(folderName);
		
		// Apply default grid locations
		int dfLoc = ScreenLayout.defaultIconCount*2;
		// Folders start at row 2, column 0, which is pages.get(1)[0], and take consecutive slots.
		int currLoc = dfLoc;
	
		// Get the category database
		SQLiteDatabase categoryDatabase = CategoryDatabase.openDatabase(home);
		
		// Enumerate and position all apps
		appList = new Vector();
		for (int idx = 0; idx < vector.size(); idx++) {
			// Get the package name , class name and if this is an app
			appIcon = (AppIcon) vector.get(idx);
			if (appIcon != null) {
				packageName = appIcon.getPackageName();
				className = appIcon.getClassName();
				// Tiles never go into category folders.
				isAppType = (appIcon instanceof RecommendIcon) ? false : true;
				int prefLocation = home.getIconRank(appIcon, Home.appClassifier);
				if(prefLocation > 0) {
					home.launcherDb.setItemLocation(appIcon, prefLocation); 
				} else {
					category = CategoryDatabase.getCategory(categoryDatabase, packageName);
					// The checks run in this order, so a categorized locked app goes to its
					// category folder, not the system folder.
					if(isAppType && category == ScreenMode.CATEGORY_1) {
						int loc = folderTool.insertItem(appIcon);
						home.launcherDb.placeAppInFolder( packageName, className, folderTool.containerId, loc);
					} else if (isAppType && category == ScreenMode.CATEGORY_2) {
						int loc = folderGames.insertItem(appIcon);
						home.launcherDb.placeAppInFolder(packageName, className, folderGames.containerId, loc);
					} else if (isAppType && category == ScreenMode.CATEGORY_4) {
						int loc = folderCommon.insertItem(appIcon);
						home.launcherDb.placeAppInFolder(packageName, className, folderCommon.containerId, loc);
					} else if (isAppType && category == ScreenMode.CATEGORY_7) {
						int loc = folderLife.insertItem(appIcon);
						home.launcherDb.placeAppInFolder(packageName, className, folderLife.containerId, loc);
					} else if (isAppType && category == ScreenMode.CATEGORY_6) {
						int loc = folderMedia.insertItem(appIcon);
						home.launcherDb.placeAppInFolder(packageName, className, folderMedia.containerId, loc);
					} else if (isAppType && category == ScreenMode.CATEGORY_5) {
						int loc = folderSocial.insertItem(appIcon);
						home.launcherDb.placeAppInFolder(packageName, className, folderSocial.containerId, loc);
					} else if (isAppType && appIcon.locked) {
						int loc = folderSystem.insertItem(appIcon);
						home.launcherDb.placeAppInFolder(packageName, className, folderSystem.containerId, loc);
					} else {
						appList.add(appIcon);
					}
				}
			}
		}
		
		// Add folders from first open position
		if (folderTool.size() > 0) {
			// Only non-empty folders take a slot, so there are no gaps: if only Tool and Media
			// have items, they get 2 * defaultIconCount and 2 * defaultIconCount + 1.
			home.launcherDb.setItemLocation(folderTool, currLoc++);
		}
		if (folderGames.size() > 0) {
			home.launcherDb.setItemLocation(folderGames, currLoc++);
		}
		if (folderCommon.size() > 0) {
			home.launcherDb.setItemLocation(folderCommon, currLoc++);
		}
		if (folderMedia.size() > 0) {
			home.launcherDb.setItemLocation(folderMedia, currLoc++);
		}
		if (folderSocial.size() > 0) {
			home.launcherDb.setItemLocation(folderSocial, currLoc++);
		}
		if (folderLife.size() > 0) {
			home.launcherDb.setItemLocation(folderLife, currLoc++);
		}
		if (folderSystem.size() > 0) {
			home.launcherDb.setItemLocation(folderSystem, currLoc++);
		}
		
		// Remaining apps start one slot after the folders
		int appLoc = currLoc + 1;

		// Add appList apps
		for (int idx = 0; idx < appList.size(); idx++) {
			appIcon = (AppIcon) appList.get(idx);
			packageName = appIcon.getPackageName();
			className = appIcon.getClassName();
			// System apps are all stored at currLoc, the slot left between the folders and appLoc,
			// and appLoc is not advanced for them.
			if (Home.appClassifier.isSystemApp(packageName, className)) {
				home.launcherDb.setItemLocation(appIcon, currLoc); 
			} else {
				// Add overflow to other folder
				if (appLoc == ScreenLayout.defaultIconCount*4 + 12) {
					int loc = folderOverflow.insertItem(appIcon);
					home.launcherDb.placeAppInFolder(packageName, className, folderOverflow.containerId, loc);
				} else {
					home.launcherDb.setItemLocation(appIcon, appLoc);
				}
				// Advance to next location
				if (appLoc < ScreenLayout.defaultIconCount*4 + 12) {
					appLoc++;
				}
			}
		}

		if (folderOverflow.size() > 0) {
			// The overflow folder takes that capped position, where no app was stored.
			home.launcherDb.setItemLocation(folderOverflow, appLoc);
		}
		appList.clear();
		
		// Close category database
		CategoryDatabase.closeDatabase( categoryDatabase );
		
		// Log counters
		Analytics.logEvent( "event_all_app" , Home.gridRows );
		// gameCount holds the size of the games folder.
		Home.gameCount = folderGames.size();
		Analytics.logEvent( "event_games" , Home.gameCount );
	}
	
	// Task canceled, clean up loader
    @Override
    protected final void onCancelled() {
        // The Home drops its reference to this loader; nothing else is undone.
        Home home = (Home)homeRef.get();
		if (home != null) {
			home.appLoader = null;
			Log.d("kuLauncher","apploader canceled, set null");
		}
    }
    
    //Application Icon and Page Loading Done
    @Override
    protected final void onPostExecute(Object obj) {
         // The callback is cleared first, so it is not kept even when this method returns early.
         Runnable task = callback;
         callback = null;
        
         Home home = (Home) homeRef.get();
		 if (home != null) {
		 	if(home.loadingHelper != null && home.loadingHelper.isShowing()) { 
		 		home.loadingHelper.dismiss();
		 	}
		 	// Clean up the loader and check for cancelled and uninitialized paging (garbage state)
		 	home.appLoader = null;
		 	// pages is null when doInBackground returned early, and then no view is touched.
		 	if (home.isFinishing() || (pages == null) || (pages.size() == 0) ) {
		 		return;
		 	}
		 	
		 	switch (mode) {
		 		case 1:
		 			Home launcher = (Home) homeRef.get();
		 			if (launcher != null) {
		 				launcher.dock.setIcons(icons);
		 				launcher.dock.setPages(pages.size());
		 				launcher.dock.invalidate();
		 				// If the view is scrolled past pages.size() * pageWidth, any running
		 				// scroll animation is stopped and the view is moved back; three pages 720
		 				// px wide give 2160, so a scrollX of 2880 becomes 2160.
		 				int scrollX = launcher.pageContainer.getScrollX();
		 				int pagesWidth = pages.size() * launcher.pageWidth;
		 				if (scrollX > pagesWidth) {
		 					if (launcher.isScrollAnimating()) {
		 						launcher.scrollAnimator.stop();
		 					}
		 					launcher.scrollView.scrollTo(pagesWidth, 0);
		 				}
		 				// getChildCount() - 2 is taken as the page view count, and the last page
		 				// view sits at that index; with 5 children and 2 pages, index 3 is
		 				// destroyed and removed, leaving offset 2.
		 				int offset = launcher.pageContainer.getChildCount() - 2;
		 				if (pages.size() < offset) {
		 					do {
		 						SpringBoardPage springBoardPage = launcher.getPage(offset);
		 						springBoardPage.destroy(false);
		 						launcher.pageContainer.removeViewAt(offset);
		 						offset = launcher.pageContainer.getChildCount() - 2;
		 					} while (pages.size() < offset);
		 				}
		 				// Views are then added until their count matches pages.size().
		 				while (pages.size() > launcher.pageContainer.getChildCount() - 2) {
		  					launcher.addPage();
		 				}
		 				// Page data i goes to getPage(i + 1), and each page is marked dirty.
		 				for (int i = 0; i < pages.size(); i++) {
		 					SpringBoardPage springBoardPage = launcher.getPage(i + 1);
		 					springBoardPage.setIcons((AppIcon[]) pages.get(i), true);
		 					springBoardPage.dirty();
		 				}
		 			}
		 			break;
		 		default:
					// Release page references
					pages.clear();
					// Modes 0 and 2 built their views from pages in onProgressUpdate, so the
					// arrays are released here.
					pages = null;
					
					// Run the finished rendering callback runnable
					if (task != null) {
						task.run();
					}
					break;
		 	}
		 }
    }
    
    // Application data loading, icon loading and icon draw done
    @Override
    protected final void onProgressUpdate(Object item[]) {
         Home home = (Home)homeRef.get();
         if (home == null) {
        	 return;
         }
         // item[0] selects the step; step 1 also carries a page index in item[1].
         int subroutineNo = (Integer) item[0];
         switch (subroutineNo) {	     	  
	         case 0:
	         {
	     		  // Hide the loading icon and show dock bar
	             if(home.loadingHelper != null && home.loadingHelper.isShowing()) { 
	                 home.loadingHelper.dismiss(); 
	             } 
						Home launcher = (Home) homeRef.get();
						if (launcher != null) {
							launcher.dock.setIcons(icons);
							launcher.dock.setPages(pages.size());
							// The dock shows the page count, with page 0 as current.
							launcher.dock.setCurrentPage(0);
							LinearLayout linearLayout = launcher.pageContainer;
							int pageWidth = launcher.pageWidth;
							// Shadows are on (1) unless the hideShadow preference is true (0).
							int shadowType = launcher.prefs.getBoolean("hideShadow", false) ? 0 : 1;
							// Each page is pageWidth wide; -1 is MATCH_PARENT for the height.
							LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(pageWidth, -1);
							for (int i = 0; i < pages.size(); i++) {
								AppIcon[] pageItems = (AppIcon[]) pages.get(i);
								SpringBoardPage springBoardPage = new SpringBoardPage(launcher);
								springBoardPage.init(launcher.layoutConfig,
										launcher.dragCanvas, launcher.pageRenderer,
										launcher.overlayCanvas, launcher.dockPainter,
										launcher.homeContext);
								springBoardPage.setShadowType(shadowType);
								springBoardPage.setIcons(pageItems, true);
								// Inserting at getChildCount() - 1 keeps the container's last
								// child at the end and adds the pages in order before it.
								linearLayout.addView(springBoardPage, linearLayout.getChildCount() - 1, layoutParam);
							}
							BitmapUtils.lowMemoryHandler = launcher.lowMemoryHandler;
							launcher.scheduleRedraw();
							PageScrollView pageScrollView = launcher.scrollView;
							// Posted, so the scroll to currentPage runs later on the UI thread,
							// after these views are added.
							pageScrollView.post(new PageScrollRunnable(this, launcher, pageScrollView, pageWidth));
							launcher.dock.invalidate();
	     		  }
	     		  break;
	         }
	         case 1: {
	        	 // Marks the page at index item[1] dirty.
	        	 home.getPage((Integer) item[1]).dirty();
	        	 break;
	         }
	         default:
	        	 break;
         }
    }
}
