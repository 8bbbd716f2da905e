/*
 * Posted 500 ms after JiggleAppRunnable; stops the jiggle on home's current page.
 */
package com.weldator.iosapp.kulauncher;

final class UnjiggleRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    parent.parent.listener.home.getCurrentPage().unjiggle();
  }

  UnjiggleRunnable(JiggleAppRunnable data)
  {
    parent = data;
  }

  final JiggleAppRunnable parent;
}
