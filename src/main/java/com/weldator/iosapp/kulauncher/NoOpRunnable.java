package com.weldator.iosapp.kulauncher;

/**
 * Renderer callback for the folder branch of step 3; running it has no effect.
 */
final class NoOpRunnable
  implements Runnable
{
  final ActionRunnable action;

  NoOpRunnable(ActionRunnable actionRunnable)
  {
    this.action = actionRunnable;
  }
  
  @Override
  public final void run() {}
}
