/*
 * Animation listener for the folder scroll. On start it runs onFolderOpenAnimationEnd with true,
 * the counterpart of DelayedScrollRunnable's false. On end it calls onFolderOpened in the same
 * reverse direction.
 */
package com.weldator.iosapp.kulauncher;

import android.view.animation.Animation;

final class ScrollAnimationListener implements Animation.AnimationListener {
    final HomeFolderController controller;
    final boolean reverse;
    final ItemContainer folderInfo;

	ScrollAnimationListener(HomeFolderController folderController, boolean flag, ItemContainer container)
    {
        controller = folderController;
        reverse = flag;
        folderInfo = container;
    }

    public final void onAnimationEnd(Animation animation)
    {
        HomeFolderController.onFolderOpened(controller, reverse);
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
        // Called at animation start, not end, so that step runs before the scroll is visible.
        HomeFolderController.onFolderOpenAnimationEnd(controller, reverse, folderInfo, true);
    }
}
