/*
 * Listener that SearchStartTask attaches to each SearchTask; when the search starts, it makes the
 * home search list visible.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;

final class SearchFinishedCallback
  implements SearchCallback
{
  @Override
  public final void onSearchStarted()
  {
    parent.watcher.home.searchList.setVisibility(View.VISIBLE);
  }

  SearchFinishedCallback(SearchStartTask task)
  {
    parent = task;
  }

  final SearchStartTask parent;
}
