/*
 * Ties the start and end of a folder animation to the launcher's views. On start it fetches the
 * folder view, raises the shared IconGridPage.expanding flag, starts the folder view's own
 * animation with 400, fades out the folder title, saves the edited title and hides the soft
 * keyboard. On end it hides the bottom bar, clears the folder view's scroll animation, redraws the
 * workspace and lowers expanding.
 */
package com.weldator.iosapp.kulauncher;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

final class FolderAnimationListener
  implements Animation.AnimationListener
{
  final HomeFolderController owner;

  FolderAnimationListener(HomeFolderController controller)
  {
    this.owner = controller;
  }
  
  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // 8 is View.GONE.
    this.owner.launcher.bottomBar.setVisibility(8);
    if (this.owner.folderView != null) {
      this.owner.folderView.scrollAnimation = null;
    }
    this.owner.launcher.workspaceFrame.invalidate();
    IconGridPage.expanding = false;
    // The searcher is allowed again only when touchState reports that animation is disabled.
    if (!this.owner.launcher.touchState.isAnimationEnabled()) {
      this.owner.launcher.searchBar.setCanShowSearcher(true);
    }
  }
  
  @Override
  public final void onAnimationRepeat(Animation animation) {}
  
  @Override
  public final void onAnimationStart(Animation animation)
  {
    // The folder view can be null, so each use of it in both callbacks is guarded.
    this.owner.folderView = Home.getFolderView(this.owner.launcher);
    IconGridPage.expanding = true;
    if (this.owner.folderView != null)
    {
      this.owner.folderView.startAnimation(true, 400);
      this.owner.folderView.invalidate();
    }
    FolderTitleView titleView = this.owner.launcher.folderTitleView;
    Animation fadeOut = AnimationUtils.loadAnimation(titleView.context, R.anim.folder_title_fade_out);
    fadeOut.setAnimationListener(new TitleAnimationListener(titleView));
    titleView.container.startAnimation(fadeOut);
    // saveTitle receives both the original title and the text the edit field holds at this moment.
    titleView.saveTitle(titleView.originalTitle, titleView.titleEdit.getText().toString());
    ((InputMethodManager)titleView.getContext().getSystemService("input_method")).hideSoftInputFromWindow(titleView.titleEdit.getWindowToken(), 0);
  }
}
