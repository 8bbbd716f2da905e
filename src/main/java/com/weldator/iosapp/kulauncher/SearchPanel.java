/*
 * Lets the scroll view that drags the search panel move it, snap it to a state, ask whether search
 * shows and hook its cancel button.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;

/** The pull-down search panel as the scroll view that drags it sees it. */
public interface SearchPanel {

	void dragBy(int dy);

	void scrollToState(int state);

	boolean isSearchShown();

	void setCancelListener(View.OnClickListener listener);
}
