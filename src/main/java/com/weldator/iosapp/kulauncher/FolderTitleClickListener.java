/*
 * Clears the text of the folder title's edit field each time the view this listener is attached to
 * is clicked.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;

final class FolderTitleClickListener
  implements View.OnClickListener
{
  final FolderTitleView titleView;
  
  FolderTitleClickListener(FolderTitleView folderTitleView)
  {
    this.titleView = folderTitleView;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.titleView.titleEdit.setText("");
  }
}
