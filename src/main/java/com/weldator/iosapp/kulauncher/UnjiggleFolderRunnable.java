/*
 * Ends the folder reveal by stopping the jiggle on the current folder page, reaching home through
 * the JiggleFolderRunnable and RevealFolderRunnable chain.
 */
package com.weldator.iosapp.kulauncher;

final class UnjiggleFolderRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    Home.currentFolderPage(parent.parent.listener.home).unjiggle();
  }

  UnjiggleFolderRunnable(JiggleFolderRunnable jiggleFolderRunnable)
  {
    parent = jiggleFolderRunnable;
  }

  final JiggleFolderRunnable parent;
}
