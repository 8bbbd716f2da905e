package com.weldator.iosapp.kulauncher;

import android.view.View;

final class FolderTitleClickListener
  implements View.OnClickListener
{
  final FolderTitleView titleView;
  
  FolderTitleClickListener(FolderTitleView paramFolderTitleView)
  {
    this.titleView = paramFolderTitleView;
  }
  
  /**
   * Any click on the attached view empties titleEdit.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.titleView.titleEdit.setText("");
  }
}
