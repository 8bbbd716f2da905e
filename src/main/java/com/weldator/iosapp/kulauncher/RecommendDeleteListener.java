package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;
import android.content.Intent;

import com.weldator.recommend.App;
import com.weldator.recommend.RecommendManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Confirms deleting a recommended icon from the screen and from storage.
 */
final class RecommendDeleteListener
  implements DialogInterface.OnClickListener
{
  final HomeFolderController owner;
  final RecommendIcon item;

  RecommendDeleteListener(HomeFolderController paramHomeFolderController, RecommendIcon paramRecommendIcon)
  {
    this.owner = paramHomeFolderController;
    this.item = paramRecommendIcon;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Dock first. Otherwise pages until one removes the icon, then every folder page.
    if (!this.owner.launcher.dock.removeIcon(this.item))
    {
      for (int i = 1; (i < this.owner.launcher.pageContainer.getChildCount() - 1) && (!this.owner.launcher.getPage(i).removeIcon(this.item)); i++) {}
      int j = 1;
      while (j < this.owner.launcher.folderPages.getChildCount() - 1)
      {
        this.owner.launcher.getFolderPage(j).removeIcon(this.item);
        j++;
      }
    }
    Intent localIntent = this.item.intent;
    // "recommendAlone" entries stay in the database with recommendstate 4, and their download is
    // deleted through the recommend manager. Other shortcuts lose their database row.
    if ((localIntent != null) && ("recommendAlone".equals(localIntent.getStringExtra(RecommendIcon.TYPE_KEY))))
    {
      localIntent.putExtra("recommendstate", 4);
      this.owner.launcher.launcherDb.updateShortcutIntent(this.item.itemId, localIntent);
      MobclickAgent.onEvent(this.owner.launcher, "recommend_delete_download");
      RecommendManager.deleteDownloadApp(this.owner.launcher, new App(this.item.title.toString(), localIntent.getStringExtra("recommendIconURL"), localIntent.getStringExtra("recommendDownloadURL"), localIntent.getStringExtra("recommendPackageName"), localIntent.getStringExtra("recommendversioncode")));
    }
    else
    {
      LauncherDataStore localLauncherDataStore = this.owner.launcher.launcherDb;
      long l = this.item.itemId;
      localLauncherDataStore.database.delete("shortcuts", "id = ?", new String[] { Long.toString(l) });
    }
    // Release comes last, after the icon's name and intent have been read.
    this.owner.launcher.dockPainter.detachCell(this.item);
    this.item.clearIcons();
  }
}
