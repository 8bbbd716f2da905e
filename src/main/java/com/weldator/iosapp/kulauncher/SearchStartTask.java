/*
 * Delayed search start scheduled by SearchTextWatcher: builds a SearchTask for the raw and
 * normalized text and stores it on home, where the next edit can cancel it. It then attaches
 * SearchFinishedCallback and executes the task.
 */
package com.weldator.iosapp.kulauncher;

final class SearchStartTask
  implements Runnable
{
  @Override
  public final void run()
  {
    watcher.home.searchTask = new SearchTask(watcher.home, watcher.home.searchList, watcher.home.iconLoader, watcher.home.pageRenderer, rawText, keyword);
    watcher.home.searchTask.listener = new SearchFinishedCallback(this);
    watcher.home.searchTask.execute(new Void[0]);
  }

  SearchStartTask(SearchTextWatcher searchTextWatcher, String rawText, String keyword)
  {
    watcher = searchTextWatcher;
    
    this.rawText = rawText;
    this.keyword = keyword;
  }

  final SearchTextWatcher watcher;
  final String rawText;
  final String keyword;
}
