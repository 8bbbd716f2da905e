package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldator.recommend.App;
import com.weldator.recommend.RecommendManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Dialog click handler that deletes a recommended-app icon from the launcher. It removes the item
 * from the dock, or from the pages if it is not in the dock. A standalone recommendation keeps its
 * database row, marked with state 4, and its download is deleted through RecommendManager; any
 * other item's shortcut row is deleted. Finally the dock painter detaches the cell and the item
 * clears its icons.
 */
final class RecommendDeleteListener
  implements DialogInterface.OnClickListener
{
  final HomeFolderController owner;
  final RecommendIcon item;

  RecommendDeleteListener(HomeFolderController controller, RecommendIcon recommendIcon)
  {
    this.owner = controller;
    this.item = recommendIcon;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (!this.owner.launcher.dock.removeIcon(this.item))
    {
      // Home pages from 1 to childCount − 2 are tried, skipping the container's first and last
      // children, and the loop stops at the first page whose removeIcon succeeds.
      for (int i = 1; (i < this.owner.launcher.pageContainer.getChildCount() - 1) && (!this.owner.launcher.getPage(i).removeIcon(this.item)); i++) {}
      int pageIndex = 1;
      // Every folder page in the same index range is tried, with no stop when a removal succeeds.
      while (pageIndex < this.owner.launcher.folderPages.getChildCount() - 1)
      {
        this.owner.launcher.getFolderPage(pageIndex).removeIcon(this.item);
        pageIndex++;
      }
    }
    Intent intent = this.item.intent;
    if ((intent != null) && ("recommendAlone".equals(intent.getStringExtra(RecommendIcon.TYPE_KEY))))
    {
      // The row is kept and updated with state 4, and an analytics event is logged before the
      // download is deleted.
      intent.putExtra("recommendstate", 4);
      this.owner.launcher.launcherDb.updateShortcutIntent(this.item.itemId, intent);
      MobclickAgent.onEvent(this.owner.launcher, "recommend_delete_download");
      // The App is built from the item's title and the intent's icon URL, download URL, package
      // name and version code extras.
      RecommendManager.deleteDownloadApp(this.owner.launcher, new App(this.item.title.toString(), intent.getStringExtra("recommendIconURL"), intent.getStringExtra("recommendDownloadURL"), intent.getStringExtra("recommendPackageName"), intent.getStringExtra("recommendversioncode")));
    }
    else
    {
      LauncherDataStore dataStore = this.owner.launcher.launcherDb;
      long itemId = this.item.itemId;
      // Any other item is deleted directly from the shortcuts table by its id.
      dataStore.database.delete("shortcuts", "id = ?", new String[] { Long.toString(itemId) });
    }
    this.owner.launcher.dockPainter.detachCell(this.item);
    this.item.clearIcons();
  }
}
