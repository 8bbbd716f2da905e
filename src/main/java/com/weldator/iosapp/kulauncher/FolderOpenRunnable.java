/*
 * Renderer callback for a plain icon in step 3, which asks homeContext to start that step again
 * with duration argument 500 and the icon as the only argument.
 */
package com.weldator.iosapp.kulauncher;

final class FolderOpenRunnable
  implements Runnable
{
  final ActionRunnable action;
  final int index;
  final AppIcon icon;

  FolderOpenRunnable(ActionRunnable actionRunnable, int step, AppIcon appIcon)
  {
    this.action = actionRunnable;
    this.index = step;
    this.icon = appIcon;
  }
  
  @Override
  public final void run()
  {
    this.action.owner.launcher.homeContext.startAnimation(this.index, 500, new Object[] { this.icon });
  }
}
