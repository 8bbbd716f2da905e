package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ReorderredLinearLayout extends LinearLayout {

	private int reorderIndex = -1;
	private HomeFolderController home = null;
	
	public ReorderredLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without this call, getChildDrawingOrder is never consulted.
		setChildrenDrawingOrderEnabled(true);
	}
	
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		final HomeFolderController home = this.home;
		if (home == null) {
			return i;
		}
		
		int result = i;
		// reorderIndex is recomputed only on the i == 0 call of each pass and reused for later
		// calls. If no page is within half a page of centre, the previous value remains.
		if (i == 0) {
			for (int j = 0; j < childCount; j++) {
				View view = getChildAt(j);
				if (!(view instanceof SpringBoardPage)) {
					continue;
				}
				SpringBoardPage page = (SpringBoardPage) view;
				if (home.getPageOffset(page) <= 0.5f && home.getPageOffset(page) > -0.5f) {
					reorderIndex = j;
					break;
				}
			}
		}
		// Positions from reorderIndex onward draw the following child, which moves the centred
		// page toward the end of the drawing order. Until a page has been found (-1), the order
		// stays as it is.
		if (reorderIndex >= 0 && i >= reorderIndex) {
			if (i < childCount - 1) {
				result = i + 1;
			} else {
				result = reorderIndex;
			}
		}
		return result;
	}

	
	public void setHome(HomeFolderController homeFolderController) {
		home = homeFolderController;
	}
}
