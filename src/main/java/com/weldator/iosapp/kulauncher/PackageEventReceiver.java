/*
 * Keeps the launcher's screens and database in step with app installs, removals and updates.
 * onReceive takes the package name from the broadcast URI and branches on the action. A removal
 * resets the theme if needed, marks the package dead and strips its icons from the dock, folder
 * pages and springboard pages. An add restores each launcher activity to its stored placement,
 * swaps out any recommendation placeholder through handleRecommendInstall and
 * replaceRecommendInFolder, and otherwise leaves placement to Home. A change or replace hands the
 * new icons to the dock, then to the pages.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.weldator.iosapp.common.util.ThemeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.List;

/**
 * Reacts to package broadcasts by updating the dock, springboard pages, folder pages and the
 * launcher database. While apps or icons are loading, a reload is running or an icon is being
 * dragged, it only asks for a later redraw.
 */
final class PackageEventReceiver extends BroadcastReceiver
{
  /**
   * Home whose views, loaders and launcherDb every handler reads and changes.
   */
  final Home home;

  PackageEventReceiver(Home launcher)
  {
    this.home = launcher;
  }
  
  // Replaces a recommended placeholder icon with the newly installed app.
  private boolean handleRecommendInstall(AppIcon newIcon)
  {
    // Only the first shortcut that is a "recommendAlone" entry for this package is marked with
    // recommendstate 3. The result is true once such a shortcut is found, even if no visible icon
    // gets swapped.
    boolean handled = false;
    // Stays null until a matching recommendation is found; its location and folderId are then
    // reused for the new icon.
    ItemPlacement placement = null;
    // Every stored shortcut is loaded and checked in turn, so the cost grows with the number of
    // shortcuts; the loop stops at the first match.
    Iterator idIterator = this.home.launcherDb.getShortcutIds().iterator();
    while (idIterator.hasNext())
    {
      Long shortcutId = (Long)idIterator.next();
      RecommendIcon shortcut = this.home.launcherDb.loadShortcut(shortcutId.longValue(), this.home.layoutConfig);
      Intent shortcutIntent = shortcut.intent;
      if ((shortcutIntent != null) && ("recommendAlone".equals(shortcutIntent.getStringExtra(RecommendIcon.TYPE_KEY))) && (newIcon.getPackageName().equals(shortcutIntent.getStringExtra("recommendPackageName"))))
      {
        placement = this.home.launcherDb.getItemPlacement(shortcut);
        shortcut.intent.putExtra("recommendstate", 3);
        // putExtra only changes the loaded Intent, so this call writes it back and the new
        // recommendstate is stored.
        this.home.launcherDb.updateShortcutIntent(shortcut.itemId, shortcut.intent);
        MobclickAgent.onEvent(this.home, "recommend_install_download");
        handled = true;
        break;
      }
    }
    // A null placement means no matching recommendation, so nothing on screen is replaced.
    if (placement != null)
    {
      // The dock is searched first; a direct icon match or a hit inside a dock folder returns true
      // at once.
      for (int dockIndex = 0; dockIndex < this.home.dock.getCount(); dockIndex++)
      {
        AppIcon dockIcon = this.home.dock.getIconAt(dockIndex);
        if ((dockIcon != null) && (newIcon.getPackageName().equals(dockIcon.getPackageName())))
        {
          DockBar dock = this.home.dock;
          // Remove then add at the same index swaps the icon in place, so the dock keeps its order
          // and size.
          for (int slot = 0; slot < dock.icons.size(); slot++)
          {
            if ((dock.icons.get(slot) != null) && (newIcon.getPackageName().equals(((AppIcon)dock.icons.get(slot)).getPackageName())))
            {
              dock.icons.remove(slot);
              dock.icons.add(slot, newIcon);
              break;
            }
          }
          // The new app takes over the stored location of the recommendation it replaces.
          this.home.launcherDb.setItemLocation(newIcon, placement.location);
          return true;
        }
        // A dock entry that is a folder is searched for the package inside it.
        if (replaceRecommendInFolder(dockIcon, newIcon, placement)) {
          return true;
        }
      }
      // The first and last children of the page container are not scanned as icon pages here.
      for (int page = 1; page < this.home.pageContainer.getChildCount() - 1; page++)
      {
        SpringBoardPage springBoardPage = this.home.getPage(page);
        int count = springBoardPage.getNonFolderCount();
        for (int slot = 0; slot < count; slot++)
        {
          AppIcon pageIcon = springBoardPage.getNonFolderIcon(slot);
          if ((pageIcon != null) && (newIcon.getPackageName().equals(pageIcon.getPackageName())))
          {
            springBoardPage.updateRecommendIcons(newIcon);
            // As in the dock branch, the page icon inherits the recommendation's stored location.
            this.home.launcherDb.setItemLocation(newIcon, placement.location);
            return true;
          }
          // Unlike the dock loop, a hit inside a page folder does not return, so the scan goes on
          // and the method ends with handled.
          replaceRecommendInFolder(pageIcon, newIcon, placement);
        }
      }
    }
    return handled;
  }
  
  /**
   * If the given icon is a folder holding an icon of the new package, swaps that entry for the new
   * icon and records the folder placement in the database. Returns true only when a folder page
   * also shows an icon of that package; otherwise false, even after the database write.
   */
  private boolean replaceRecommendInFolder(AppIcon icon, AppIcon newIcon, ItemPlacement placement)
  {
    // Only containers are searched; a plain icon or null gives false.
    if ((icon != null) && ((icon instanceof ItemContainer)))
    {
      List folderItems = ((ItemContainer)icon).asList();
      for (int i = 0; i < folderItems.size(); i++)
      {
        AppIcon folderItem = (AppIcon)folderItems.get(i);
        if ((folderItem != null) && (newIcon.getPackageName().equals(folderItem.getPackageName())))
        {
          ItemContainer folder = (ItemContainer)icon;
          // Same remove-then-add swap, which keeps the folder's item order.
          for (int slot = 0; slot < folder.items.size(); slot++) {
            if ((folder.items.get(slot) != null) && (newIcon.getPackageName().equals(((AppIcon)folder.items.get(slot)).getPackageName())))
            {
              folder.items.remove(slot);
              folder.items.add(slot, newIcon);
              break;
            }
          }
          // This database write comes before the folder page scan below, so it is kept even when
          // that scan finds nothing.
          this.home.launcherDb.placeItemInFolder(newIcon, placement.folderId, placement.location);
          int page = 1;
          // Folder pages are scanned from child 1 to the one before last, with the same bounds as
          // the springboard pages.
          while (page < this.home.folderPages.getChildCount() - 1)
          {
            SpringBoardPage folderPage = this.home.getFolderPage(page);
            int count = folderPage.getNonFolderCount();
            for (int slot = 0; slot < count; slot++)
            {
              AppIcon pageIcon = folderPage.getNonFolderIcon(slot);
              if ((pageIcon != null) && (newIcon.getPackageName().equals(pageIcon.getPackageName())))
              {
                folderPage.updateRecommendIcons(newIcon);
                return true;
              }
            }
            page++;
          }
        }
      }
    }
    return false;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    // Any load, reload or drag in progress sends the broadcast to the deferred path at the bottom.
    if ((this.home.appLoader == null) && (this.home.iconLoadTask == null) && (!this.home.reloading) && (!this.home.iconDragController.isDragging()))
    {
      Uri uri = intent.getData();
      String uriText = uri.toString();
      // Package broadcasts carry a "package:" URI, so the text after the first colon is the
      // package name, e.g. "package:com.foo.bar" gives "com.foo.bar".
      int nameStart = uriText.indexOf(':') + 1;
      String packageName = uriText.substring(nameStart);
      String action = intent.getAction();
      if ((action.equals("android.intent.action.PACKAGE_REMOVED")) || (action.equals("android.intent.action.PACKAGE_FULLY_REMOVED")))
      {
        // Removing the active theme package falls back to the launcher's own package as theme.
        if (ThemeManager.getInstance().isThemePackage(packageName)) {
          Home.resetTheme(this.home, this.home.getPackageName());
        }
        // The stored rows change before any view is touched, so this happens even when no icon of
        // the package is on screen.
        this.home.launcherDb.markDead(packageName);
        if ((this.home.iconDragController.isDragging()) && (this.home.iconDragController.draggedIcon.getPackageName().equals(packageName)))
        {
          AppIcon draggedIcon = this.home.iconDragController.getDraggedIcon();
          draggedIcon.clearIcons();
          this.home.dockPainter.detachCell(draggedIcon);
        }
        // The dock is cleared before the page searches, so its icons go even when a folder page
        // hit returns early below.
        this.home.dock.removeFromPackage(packageName, this.home.launcherDb);
        // Read before any page is removed, so it is compared with page indexes as they were when
        // this broadcast arrived.
        int currentPage = this.home.getCurrentPageIndex();
        boolean removed = false;
        // Folder pages are searched first. A hit there returns at once, skipping the springboard
        // pages and the trailing empty page check.
        for (int page = 1; page < this.home.folderPages.getChildCount() - 1; page++)
        {
          IconGridPage folderPage = (IconGridPage)this.home.getFolderPage(page);
          // remove reports whether the page held an icon of the package; only the first page that
          // did is changed.
          if (folderPage.remove(packageName, page, this.home.launcherDb))
          {
            if (folderPage.getCount() == 0)
            {
              folderPage.destroy();
              // The loop breaks right after removeViewAt, so the shifted child indexes are never
              // reused.
              this.home.folderPages.removeViewAt(page);
            }
            removed = true;
            break;
          }
        }
        if (removed) {
          return;
        }
        // Only the first springboard page holding an icon of the package is changed; the loop
        // breaks after it.
        for (int page = 1; page < this.home.pageContainer.getChildCount() - 1; page++)
        {
          SpringBoardPage springBoardPage = this.home.getPage(page);
          if (springBoardPage.remove(packageName, page, this.home.launcherDb))
          {
            // When the icon came off the page being shown, its null slot index is kept as the
            // pending index.
            if (page == currentPage) {
              this.home.pendingIndex = springBoardPage.getIndexNull();
            }
            if (this.home.selectedPageIndex == page)
            {
              springBoardPage.deselect();
              // -1 clears the selected page index, since the selected page just lost an icon.
              this.home.selectedPageIndex = -1;
            }
            if (springBoardPage.getCount() == 0)
            {
              springBoardPage.destroy();
              this.home.pageContainer.removeViewAt(page);
              this.home.dock.invalidate();
            }
            break;
          }
        }
        // With more than 3 children, an empty last icon page is dropped. With 5 children, child 3
        // is checked.
        if (this.home.pageContainer.getChildCount() > 3)
        {
          // childCount - 2 is the last icon page, because the last child is never scanned as one.
          SpringBoardPage lastPage = this.home.getPage(-2 + this.home.pageContainer.getChildCount());
          if (lastPage.getCount() == 0)
          {
            lastPage.destroy();
            this.home.pageContainer.removeViewAt(-2 + this.home.pageContainer.getChildCount());
          }
        }
      }
      else
      {
        // One package can expose several launcher activities; each gets its own icon.
        PackageManager packageManager = this.home.getPackageManager();
        Intent queryIntent = new Intent("android.intent.action.MAIN", null);
        queryIntent.setPackage(packageName);
        queryIntent.addCategory("android.intent.category.LAUNCHER");
        // setPackage limits the query to the broadcast's package; an empty result means the
        // package has no launcher activity, so no icon is made.
        List activities = packageManager.queryIntentActivities(queryIntent, 0);
        if (action.equals("android.intent.action.PACKAGE_ADDED"))
        {
          // All database writes for the added package's activities commit together at the end.
          this.home.launcherDb.database.beginTransaction();
          Iterator activityIterator = activities.iterator();
          while (activityIterator.hasNext())
          {
            ResolveInfo resolveInfo = (ResolveInfo)activityIterator.next();
            // Activities the classifier excludes get no icon.
            if (!Home.appClassifier.isExcluded(resolveInfo.activityInfo.name))
            {
              // handled turns true once some step has put the icon somewhere, and decides whether
              // the fallback below runs.
              boolean handled = false;
              AppIcon appIcon = this.home.createAppInfo(resolveInfo, packageManager, true);
              if (this.home.touchState.isAnimationEnabled()) {
                appIcon.shadowSource = new AnimatedIcon(this.home.layoutConfig, appIcon);
              }
              // A stored placement puts the icon back where it was. A folderId of 0 or more means
              // inside a folder; otherwise location encodes page * pageCapacity + slot.
              ItemPlacement placement = this.home.launcherDb.getItemPlacement(appIcon);
              // A null placement means the icon has no stored spot, so only the recommendation
              // check and the fallback apply.
              if (placement != null) {
                if (placement.folderId >= 0)
                {
                  // Dock folders are tried first, and pages only when no dock folder holds the id.
                  ItemContainer dockFolder = this.home.dock.findFolder(placement.folderId);
                  if (dockFolder != null)
                  {
                    // The folder gets the icon in memory at its stored location, its page bitmap
                    // is rebuilt from the new contents and its old shadowSource is recycled.
                    dockFolder.insertItemAt(placement.location, appIcon);
                    dockFolder.buildPageBitmap(this.home.layoutConfig);
                    if (dockFolder.shadowSource != null) {
                      dockFolder.shadowSource.recycle(this.home.dock.iconHost);
                    }
                    // In layoutMode 4 the redraw goes through the current page instead of the
                    // dock.
                    if (this.home.layoutMode == 4) {
                      this.home.getCurrentPage().dirty();
                    } else {
                      this.home.dock.invalidate();
                    }
                    this.home.launcherDb.markAlive(appIcon);
                    handled = true;
                  }
                  if (!handled) {
                    // Each page is asked for a folder with the stored id; a hit inserts the icon
                    // at its stored location and repaints that page.
                    for (int page = 1; page < this.home.getPageCount(); page++)
                    {
                      SpringBoardPage springBoardPage = this.home.getPage(page);
                      ItemContainer pageFolder = springBoardPage.findFolder(placement.folderId);
                      if (pageFolder != null)
                      {
                        pageFolder.insertItemAt(placement.location, appIcon);
                        pageFolder.buildPageBitmap(this.home.layoutConfig);
                        if (pageFolder.shadowSource != null) {
                          pageFolder.shadowSource.recycle(this.home.dockPainter);
                        }
                        springBoardPage.dirty();
                        this.home.launcherDb.markAlive(appIcon);
                        handled = true;
                      }
                    }
                  }
                }
                else if (placement.location >= 0)
                {
                  // With a pageCapacity of 20, location 45 gives page 2 and slot 5. Page 0 is the
                  // dock.
                  int page = placement.location / ScreenLayout.defaultIconCount;
                  if (page == 0)
                  {
                    DockBar dock = this.home.dock;
                    int slot = placement.location % ScreenLayout.defaultIconCount;
                    // A full dock leaves the icon unhandled. A slot past the current count
                    // appends.
                    if (dock.getCount() < ScreenLayout.defaultDockCount) {
                      if (dock.getCount() > slot)
                      {
                        // insertElementAt shifts later dock icons one place right: slot 1 in a
                        // dock of three puts the icon second and moves the old second and third
                        // on.
                        dock.icons.insertElementAt(appIcon, slot);
                        dock.invalidate();
                      }
                      else
                      {
                        dock.icons.add(appIcon);
                        dock.invalidate();
                      }
                      this.home.launcherDb.markAlive(appIcon);
                      handled = true;
                    }
                  }
                  else if ((page > 0) && (page <= this.home.getPageCount()))
                  {
                    SpringBoardPage springBoardPage = this.home.getPage(page);
                    int slot = placement.location % ScreenLayout.defaultIconCount;
                    // A full page leaves the icon unhandled, so it ends up in placeNewIcon.
                    if (springBoardPage.getCount() < ScreenLayout.defaultIconCount)
                    {
                      if (springBoardPage.getCount() > slot)
                      {
                        // Inserting shifts the page's icons after slot; a slot at or past the
                        // page's count appends instead.
                        springBoardPage.insertNonFolderIcon(slot, appIcon);
                      }
                      else
                      {
                        springBoardPage.addNonFolderIcon(appIcon);
                      }
                      this.home.launcherDb.markAlive(appIcon);
                      handled = true;
                    }
                  }
                }
              }
              // Runs even when the icon was already restored, so a recommendation placeholder is
              // still swapped out.
              if (handleRecommendInstall(appIcon)) {
                handled = true;
              }
              if (!handled) {
                // Fallback placement when neither a stored placement nor a recommendation applied.
                this.home.placeNewIcon(appIcon);
              }
            }
          }
          this.home.launcherDb.database.setTransactionSuccessful();
          this.home.launcherDb.database.endTransaction();
        }
        else if ((action.equals("android.intent.action.PACKAGE_CHANGED")) || (action.equals("android.intent.action.PACKAGE_REPLACED")))
        {
          // The dock gets the first chance to update the icon, then pages in order until one
          // accepts the change.
          Iterator activityIterator = activities.iterator();
          while (activityIterator.hasNext())
          {
            ResolveInfo resolveInfo = (ResolveInfo)activityIterator.next();
            AppIcon appIcon = this.home.createAppInfo(resolveInfo, packageManager, true);
            if (this.home.touchState.isAnimationEnabled()) {
              appIcon.shadowSource = new AnimatedIcon(this.home.layoutConfig, appIcon);
            }
            if (!this.home.dock.addIcon(appIcon)) {
              for (int page = 1; page < this.home.pageContainer.getChildCount() - 1; page++)
              {
                // A null child is skipped; change returning true means that page took the updated
                // icon.
                SpringBoardPage springBoardPage = (SpringBoardPage)this.home.pageContainer.getChildAt(page);
                if ((springBoardPage != null) && (springBoardPage.change(appIcon))) {
                  break;
                }
              }
            }
          }
        }
      }
    }
    else
    {
      // At least one pending update is recorded so the next redraw applies the change; Math.max
      // keeps a larger pending count.
      this.home.launchState.pendingUpdates = Math.max(this.home.launchState.pendingUpdates, 1);
      // The redraw is only scheduled here; the pending update is applied when it runs.
      this.home.scheduleRedraw();
    }
  }
}
