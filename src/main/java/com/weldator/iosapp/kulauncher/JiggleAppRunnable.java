/*
 * Run when the reveal scroll finishes: jiggles the located icon on the current page and posts
 * UnjiggleRunnable to stop it 500 ms later.
 */
package com.weldator.iosapp.kulauncher;

import android.os.Handler;

final class JiggleAppRunnable
  implements Runnable
{
  @Override
  public final void run()
  {
    parent.listener.home.getCurrentPage().jiggle((AppIcon)parent.item.tag);
    new Handler().postDelayed(new UnjiggleRunnable(this), 500L);
  }

  JiggleAppRunnable(RevealAppRunnable data)
  {
    parent = data;
  }

  final RevealAppRunnable parent;
}
