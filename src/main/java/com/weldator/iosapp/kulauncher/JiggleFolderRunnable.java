/*
 * Folder counterpart of the app jiggle: jiggles the located icon on the current folder page and
 * schedules UnjiggleFolderRunnable to run half a second later.
 */
package com.weldator.iosapp.kulauncher;

import android.os.Handler;

final class JiggleFolderRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    Home.currentFolderPage(parent.listener.home).jiggle((AppIcon)parent.item.tag);
    new Handler().postDelayed(new UnjiggleFolderRunnable(this), 500L);
  }

  JiggleFolderRunnable(RevealFolderRunnable revealFolderRunnable)
  {
    parent = revealFolderRunnable;
  }

  final RevealFolderRunnable parent;
}
