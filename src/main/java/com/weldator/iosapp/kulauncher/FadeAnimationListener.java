package com.weldator.iosapp.kulauncher;

import android.view.animation.Animation;

/**
 * When the fade starts, completes the folder scroll with true. When it ends, calls onFolderClosed.
 */
final class FadeAnimationListener implements Animation.AnimationListener {
	final HomeFolderController controller;

	 FadeAnimationListener(HomeFolderController folderController) {
		controller = folderController;
	}

	public final void onAnimationEnd(Animation animation) {
		HomeFolderController.onFolderClosed(controller);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) 
    {
		HomeFolderController.onFolderCloseStart(controller, true);
	}
}
