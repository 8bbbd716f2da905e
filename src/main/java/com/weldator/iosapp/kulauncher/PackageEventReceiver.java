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
  final Home home;

  PackageEventReceiver(Home paramHome)
  {
    this.home = paramHome;
  }
  
  // Replaces a recommended placeholder icon with the newly installed app.
  private boolean handleRecommendInstall(AppIcon paramAppIcon)
  {
    // Only the first shortcut that is a "recommendAlone" entry for this package is marked with
    // recommendstate 3. The result is true once such a shortcut is found, even if no visible icon
    // gets swapped.
    boolean bHandled = false;
    ItemPlacement localItemPlacement = null;
    Iterator localIterator = this.home.launcherDb.getShortcutIds().iterator();
    while (localIterator.hasNext())
    {
      Long localLong = (Long)localIterator.next();
      RecommendIcon localRecommendIcon = this.home.launcherDb.loadShortcut(localLong.longValue(), this.home.layoutConfig);
      Intent localIntent = localRecommendIcon.intent;
      if ((localIntent != null) && ("recommendAlone".equals(localIntent.getStringExtra(RecommendIcon.TYPE_KEY))) && (paramAppIcon.getPackageName().equals(localIntent.getStringExtra("recommendPackageName"))))
      {
        localItemPlacement = this.home.launcherDb.getItemPlacement(localRecommendIcon);
        localRecommendIcon.intent.putExtra("recommendstate", 3);
        this.home.launcherDb.updateShortcutIntent(localRecommendIcon.itemId, localRecommendIcon.intent);
        MobclickAgent.onEvent(this.home, "recommend_install_download");
        bHandled = true;
        break;
      }
    }
    // A null placement means no matching recommendation, so nothing on screen is replaced.
    if (localItemPlacement != null)
    {
      for (int k = 0; k < this.home.dock.getCount(); k++)
      {
        AppIcon localAppIcon = this.home.dock.getIconAt(k);
        if ((localAppIcon != null) && (paramAppIcon.getPackageName().equals(localAppIcon.getPackageName())))
        {
          DockBar localDockBar = this.home.dock;
          // Remove then add at the same index swaps the icon in place, so the dock keeps its order
          // and size.
          for (int m = 0; m < localDockBar.icons.size(); m++)
          {
            if ((localDockBar.icons.get(m) != null) && (paramAppIcon.getPackageName().equals(((AppIcon)localDockBar.icons.get(m)).getPackageName())))
            {
              localDockBar.icons.remove(m);
              localDockBar.icons.add(m, paramAppIcon);
              break;
            }
          }
          this.home.launcherDb.setItemLocation(paramAppIcon, localItemPlacement.location);
          return true;
        }
        // A dock entry that is a folder is searched for the package inside it.
        if (replaceRecommendInFolder(localAppIcon, paramAppIcon, localItemPlacement)) {
          return true;
        }
      }
      // The first and last children of the page container are not scanned as icon pages here.
      for (int i = 1; i < this.home.pageContainer.getChildCount() - 1; i++)
      {
        SpringBoardPage localSpringBoardPage = this.home.getPage(i);
        int j = localSpringBoardPage.getNonFolderCount();
        for (int m = 0; m < j; m++)
        {
          AppIcon localAppIcon2 = localSpringBoardPage.getNonFolderIcon(m);
          if ((localAppIcon2 != null) && (paramAppIcon.getPackageName().equals(localAppIcon2.getPackageName())))
          {
            localSpringBoardPage.updateRecommendIcons(paramAppIcon);
            this.home.launcherDb.setItemLocation(paramAppIcon, localItemPlacement.location);
            return true;
          }
          // Unlike the dock loop, a hit inside a page folder does not return, so the scan goes on
          // and the method ends with bHandled.
          replaceRecommendInFolder(localAppIcon2, paramAppIcon, localItemPlacement);
        }
      }
    }
    return bHandled;
  }
  
  /**
   * If the given icon is a folder holding an icon of the new package, swaps that entry for the new
   * icon and records the folder placement in the database. Returns true only when a folder page
   * also shows an icon of that package; otherwise false, even after the database write.
   */
  private boolean replaceRecommendInFolder(AppIcon paramAppIcon1, AppIcon paramAppIcon2, ItemPlacement paramItemPlacement)
  {
    if ((paramAppIcon1 != null) && ((paramAppIcon1 instanceof ItemContainer)))
    {
      List localList = ((ItemContainer)paramAppIcon1).asList();
      for (int i = 0; i < localList.size(); i++)
      {
        AppIcon localAppIcon = (AppIcon)localList.get(i);
        if ((localAppIcon != null) && (paramAppIcon2.getPackageName().equals(localAppIcon.getPackageName())))
        {
          ItemContainer localItemContainer = (ItemContainer)paramAppIcon1;
          // Same remove-then-add swap, which keeps the folder's item order.
          for (int k = 0; k < localItemContainer.items.size(); k++) {
            if ((localItemContainer.items.get(k) != null) && (paramAppIcon2.getPackageName().equals(((AppIcon)localItemContainer.items.get(k)).getPackageName())))
            {
              localItemContainer.items.remove(k);
              localItemContainer.items.add(k, paramAppIcon2);
              break;
            }
          }
          this.home.launcherDb.placeItemInFolder(paramAppIcon2, paramItemPlacement.folderId, paramItemPlacement.location);
          int j = 1;
          while (j < this.home.folderPages.getChildCount() - 1)
          {
            SpringBoardPage localSpringBoardPage = this.home.getFolderPage(j);
            int m = localSpringBoardPage.getNonFolderCount();
            for (int n = 0; n < m; n++)
            {
              AppIcon localAppIcon2 = localSpringBoardPage.getNonFolderIcon(n);
              if ((localAppIcon2 != null) && (paramAppIcon2.getPackageName().equals(localAppIcon2.getPackageName())))
              {
                localSpringBoardPage.updateRecommendIcons(paramAppIcon2);
                return true;
              }
            }
            j++;
          }
        }
      }
    }
    return false;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Any load, reload or drag in progress sends the broadcast to the deferred path at the bottom.
    if ((this.home.appLoader == null) && (this.home.iconLoadTask == null) && (!this.home.reloading) && (!this.home.iconDragController.isDragging()))
    {
      Uri localUri = paramIntent.getData();
      String str1 = localUri.toString();
      // Package broadcasts carry a "package:" URI, so the text after the first colon is the
      // package name, e.g. "package:com.foo.bar" gives "com.foo.bar".
      int j = str1.indexOf(':') + 1;
      String str2 = str1.substring(j);
      String str3 = paramIntent.getAction();
      if ((str3.equals("android.intent.action.PACKAGE_REMOVED")) || (str3.equals("android.intent.action.PACKAGE_FULLY_REMOVED")))
      {
        // Removing the active theme package falls back to the launcher's own package as theme.
        if (ThemeManager.getInstance().isThemePackage(str2)) {
          Home.resetTheme(this.home, this.home.getPackageName());
        }
        this.home.launcherDb.markDead(str2);
        if ((this.home.iconDragController.isDragging()) && (this.home.iconDragController.draggedIcon.getPackageName().equals(str2)))
        {
          AppIcon localDraggedIcon = this.home.iconDragController.getDraggedIcon();
          localDraggedIcon.clearIcons();
          this.home.dockPainter.detachCell(localDraggedIcon);
        }
        this.home.dock.removeFromPackage(str2, this.home.launcherDb);
        int m = this.home.getCurrentPageIndex();
        boolean removed = false;
        // Folder pages are searched first. A hit there returns at once, skipping the springboard
        // pages and the trailing empty page check.
        for (int n = 1; n < this.home.folderPages.getChildCount() - 1; n++)
        {
          IconGridPage localIconGridPage = (IconGridPage)this.home.getFolderPage(n);
          if (localIconGridPage.remove(str2, n, this.home.launcherDb))
          {
            if (localIconGridPage.getCount() == 0)
            {
              localIconGridPage.destroy();
              // The loop breaks right after removeViewAt, so the shifted child indexes are never
              // reused.
              this.home.folderPages.removeViewAt(n);
            }
            removed = true;
            break;
          }
        }
        if (removed) {
          return;
        }
        for (int n = 1; n < this.home.pageContainer.getChildCount() - 1; n++)
        {
          SpringBoardPage p2 = this.home.getPage(n);
          if (p2.remove(str2, n, this.home.launcherDb))
          {
            // When the icon came off the page being shown, its null slot index is kept as the
            // pending index.
            if (n == m) {
              this.home.pendingIndex = p2.getIndexNull();
            }
            if (this.home.selectedPageIndex == n)
            {
              p2.deselect();
              this.home.selectedPageIndex = -1;
            }
            if (p2.getCount() == 0)
            {
              p2.destroy();
              this.home.pageContainer.removeViewAt(n);
              this.home.dock.invalidate();
            }
            break;
          }
        }
        // With more than 3 children, an empty last icon page is dropped. With 5 children, child 3
        // is checked.
        if (this.home.pageContainer.getChildCount() > 3)
        {
          SpringBoardPage localSpringBoardPage = this.home.getPage(-2 + this.home.pageContainer.getChildCount());
          if (localSpringBoardPage.getCount() == 0)
          {
            localSpringBoardPage.destroy();
            this.home.pageContainer.removeViewAt(-2 + this.home.pageContainer.getChildCount());
          }
        }
      }
      else
      {
        // One package can expose several launcher activities; each gets its own icon.
        PackageManager localPackageManager = this.home.getPackageManager();
        Intent localIntent = new Intent("android.intent.action.MAIN", null);
        localIntent.setPackage(str2);
        localIntent.addCategory("android.intent.category.LAUNCHER");
        List localList = localPackageManager.queryIntentActivities(localIntent, 0);
        if (str3.equals("android.intent.action.PACKAGE_ADDED"))
        {
          // All database writes for the added package's activities commit together at the end.
          this.home.launcherDb.database.beginTransaction();
          Iterator localIterator2 = localList.iterator();
          while (localIterator2.hasNext())
          {
            ResolveInfo localResolveInfo2 = (ResolveInfo)localIterator2.next();
            // Activities the classifier excludes get no icon.
            if (!Home.appClassifier.isExcluded(localResolveInfo2.activityInfo.name))
            {
              boolean handled2 = false;
              AppIcon localAppIcon2 = this.home.createAppInfo(localResolveInfo2, localPackageManager, true);
              if (this.home.touchState.isAnimationEnabled()) {
                localAppIcon2.shadowSource = new AnimatedIcon(this.home.layoutConfig, localAppIcon2);
              }
              // A stored placement puts the icon back where it was. A folderId of 0 or more means
              // inside a folder; otherwise location encodes page * pageCapacity + slot.
              ItemPlacement localItemPlacement = this.home.launcherDb.getItemPlacement(localAppIcon2);
              if (localItemPlacement != null) {
                if (localItemPlacement.folderId >= 0)
                {
                  // Dock folders are tried first, and pages only when no dock folder holds the id.
                  ItemContainer localItemContainer2 = this.home.dock.findFolder(localItemPlacement.folderId);
                  if (localItemContainer2 != null)
                  {
                    localItemContainer2.insertItemAt(localItemPlacement.location, localAppIcon2);
                    localItemContainer2.buildPageBitmap(this.home.layoutConfig);
                    if (localItemContainer2.shadowSource != null) {
                      localItemContainer2.shadowSource.recycle(this.home.dock.iconHost);
                    }
                    if (this.home.layoutMode == 4) {
                      this.home.getCurrentPage().dirty();
                    } else {
                      this.home.dock.invalidate();
                    }
                    this.home.launcherDb.markAlive(localAppIcon2);
                    handled2 = true;
                  }
                  if (!handled2) {
                    for (int i6 = 1; i6 < this.home.getPageCount(); i6++)
                    {
                      SpringBoardPage localSpringBoardPage2 = this.home.getPage(i6);
                      ItemContainer localItemContainer3 = localSpringBoardPage2.findFolder(localItemPlacement.folderId);
                      if (localItemContainer3 != null)
                      {
                        localItemContainer3.insertItemAt(localItemPlacement.location, localAppIcon2);
                        localItemContainer3.buildPageBitmap(this.home.layoutConfig);
                        if (localItemContainer3.shadowSource != null) {
                          localItemContainer3.shadowSource.recycle(this.home.dockPainter);
                        }
                        localSpringBoardPage2.dirty();
                        this.home.launcherDb.markAlive(localAppIcon2);
                        handled2 = true;
                      }
                    }
                  }
                }
                else if (localItemPlacement.location >= 0)
                {
                  // With a pageCapacity of 20, location 45 gives page 2 and slot 5. Page 0 is the
                  // dock.
                  int i3 = localItemPlacement.location / ScreenLayout.defaultIconCount;
                  if (i3 == 0)
                  {
                    DockBar localDockBar = this.home.dock;
                    int i5 = localItemPlacement.location % ScreenLayout.defaultIconCount;
                    // A full dock leaves the icon unhandled. A slot past the current count
                    // appends.
                    if (localDockBar.getCount() < ScreenLayout.defaultDockCount) {
                      if (localDockBar.getCount() > i5)
                      {
                        localDockBar.icons.insertElementAt(localAppIcon2, i5);
                        localDockBar.invalidate();
                      }
                      else
                      {
                        localDockBar.icons.add(localAppIcon2);
                        localDockBar.invalidate();
                      }
                      this.home.launcherDb.markAlive(localAppIcon2);
                      handled2 = true;
                    }
                  }
                  else if ((i3 > 0) && (i3 <= this.home.getPageCount()))
                  {
                    SpringBoardPage localSpringBoardPage3 = this.home.getPage(i3);
                    int i4 = localItemPlacement.location % ScreenLayout.defaultIconCount;
                    // A full page leaves the icon unhandled, so it ends up in placeNewIcon.
                    if (localSpringBoardPage3.getCount() < ScreenLayout.defaultIconCount)
                    {
                      if (localSpringBoardPage3.getCount() > i4)
                      {
                        localSpringBoardPage3.insertNonFolderIcon(i4, localAppIcon2);
                      }
                      else
                      {
                        localSpringBoardPage3.addNonFolderIcon(localAppIcon2);
                      }
                      this.home.launcherDb.markAlive(localAppIcon2);
                      handled2 = true;
                    }
                  }
                }
              }
              // Runs even when the icon was already restored, so a recommendation placeholder is
              // still swapped out.
              if (handleRecommendInstall(localAppIcon2)) {
                handled2 = true;
              }
              if (!handled2) {
                // Fallback placement when neither a stored placement nor a recommendation applied.
                this.home.placeNewIcon(localAppIcon2);
              }
            }
          }
          this.home.launcherDb.database.setTransactionSuccessful();
          this.home.launcherDb.database.endTransaction();
        }
        else if ((str3.equals("android.intent.action.PACKAGE_CHANGED")) || (str3.equals("android.intent.action.PACKAGE_REPLACED")))
        {
          // The dock gets the first chance to update the icon, then pages in order until one
          // accepts the change.
          Iterator localIterator1 = localList.iterator();
          while (localIterator1.hasNext())
          {
            ResolveInfo localResolveInfo1 = (ResolveInfo)localIterator1.next();
            AppIcon localAppIcon1 = this.home.createAppInfo(localResolveInfo1, localPackageManager, true);
            if (this.home.touchState.isAnimationEnabled()) {
              localAppIcon1.shadowSource = new AnimatedIcon(this.home.layoutConfig, localAppIcon1);
            }
            if (!this.home.dock.addIcon(localAppIcon1)) {
              for (int i2 = 1; i2 < this.home.pageContainer.getChildCount() - 1; i2++)
              {
                SpringBoardPage localSpringBoardPage1 = (SpringBoardPage)this.home.pageContainer.getChildAt(i2);
                if ((localSpringBoardPage1 != null) && (localSpringBoardPage1.change(localAppIcon1))) {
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
      this.home.scheduleRedraw();
    }
  }
}
