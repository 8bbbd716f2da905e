/*
 * Attached to the title's fade-out, so that when the animation ends the view takes no space and
 * gets no touches; start and repeat need no action.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;
import android.view.animation.Animation;

/** Hides the folder title once its fade-out on folder close has run. */
final class TitleAnimationListener implements Animation.AnimationListener {

	final FolderTitleView titleView;

	TitleAnimationListener(FolderTitleView view) {
		titleView = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		titleView.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
