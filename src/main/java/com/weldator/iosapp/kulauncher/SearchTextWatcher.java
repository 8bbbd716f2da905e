/*
 * Debounces search-bar edits. Each change cancels the pending delayed start. If the normalized
 * keyword differs from the list's, it also cancels the running SearchTask, then clears the results
 * for an empty keyword or schedules SearchStartTask for 250 ms later.
 */
package com.weldator.iosapp.kulauncher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher
  implements TextWatcher
{
  @Override
  public final void afterTextChanged(Editable editable) {
    // The text is reread from home.searchBar rather than taken from the Editable.
    String rawText = home.searchBar.getText();
    String keyWord = Home.normalizeKeyword(rawText);
    if (home.iconRefresher != null) {
      home.iconRefresher.cancel();
      home.iconRefresher = null;
    }
    // An unchanged normalized keyword leaves the current results and running search untouched;
    // a start still pending is for other text, so it was cancelled above.
    if (keyWord.equals(home.searchList.getKeyWord())) {
    	return;
    }
    
    if (home.searchTask != null) {
      home.searchTask.cancel(false);
      home.searchTask = null;
    }

		if (keyWord.length() == 0) {
			SearchLayout layout = home.searchLayout;
			// Resetting the list keyword to empty makes later empty text return at the equality
			// check.
			layout.searchList.setKeyWord("");
			layout.searchList.setVisibility(View.GONE);
			layout.searchList.clear();
      home.rootView.setIntenseModeEnabled(false);
    }
    else {
      // Typing 'a' then 'ab' within 250 ms cancels the start for 'a', so only 'ab' is searched.
      home.iconRefresher = new DelayedTask(home.uiHandler, 250, new SearchStartTask(this, rawText, keyWord));
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }

  SearchTextWatcher(Home home)
  {
    this.home = home;
  }

  final Home home;
}
