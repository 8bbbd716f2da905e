/*
 * Holds the SearchBar it acts on; onClick makes the bar focusable, focuses searchEdit, then shows
 * the keyboard.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;

/** A tap on the magnifier puts the cursor in the search field and brings up the keyboard. */
final class SearchIconClickListener implements View.OnClickListener {

	final SearchBar bar;

	SearchIconClickListener(SearchBar searchBar) {
		bar = searchBar;
	}

	@Override
	public final void onClick(View v) {
		bar.setFocusable(true);
		bar.searchEdit.requestFocus();
		bar.showKeyboard();
	}
}
