/*
 * Handles the entries of the options dialog. It takes the preview bitmap and starts a ProgressTask
 * whose Runnable matches the clicked option. It then stores a preference key for that option and
 * closes the options dialog. The background option saves the lockscreen file, the launcher option
 * sets the system wallpaper, and the both option does the two. Any other view, such as the cancel
 * entry, starts no task and leaves the key empty.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;
import android.widget.TextView;

final class WallpaperChoiceListener implements View.OnClickListener {
    final WallpaperDialog dialog;
    final TextView backgroundOption;
    final TextView launcherOption;
    final TextView bothOption;

    WallpaperChoiceListener(WallpaperDialog wallpaperDialog, TextView background, TextView launcher, TextView both) {
        dialog = wallpaperDialog;
        backgroundOption = background;
        launcherOption = launcher;
        bothOption = both;
    }

    @Override
    public final void onClick(View view) {
        String wallpaperKey = "";
        // The bitmap is read before branching, so each Runnable gets this bitmap, and
        // WallpaperDialog.dismiss later recycles it.
        dialog.wallpaperBitmap = dialog.imageView.f();

        if (view == backgroundOption) {
            wallpaperKey = "_wallpaperbg";
            
            ProgressTask task = new ProgressTask(
            		dialog, dialog.context, new SaveLockscreenRunnable(dialog, dialog.wallpaperBitmap));
            task.execute("");
        } else if (view == launcherOption) {
        	wallpaperKey = "conf_launcher_wallpaper";
        	
        	ProgressTask task = new ProgressTask(
            		dialog, dialog.context, new SetWallpaperRunnable(dialog, dialog.wallpaperBitmap));
            task.execute("");
        } else if (view == bothOption) {
        	wallpaperKey = "conf_both_wallpaper";
        	
        	ProgressTask task = new ProgressTask(
        			dialog, dialog.context, new SaveAndSetWallpaperRunnable(dialog, dialog.wallpaperBitmap));
        	task.execute("");
        }

        dialog.pendingTarget = wallpaperKey;
        // dialog.target is passed as the value to store; for an empty key, applyWallpaper returns
        // at once, so cancel stores nothing.
        dialog.applyWallpaper(wallpaperKey, dialog.target);

        if (dialog.optionsDialog != null) {
            dialog.optionsDialog.dismiss();
        }
    }
}
