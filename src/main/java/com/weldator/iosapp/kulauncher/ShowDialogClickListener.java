/*
 * Opens a second BottomDialog that offers where to use the current preview: three choices and a
 * cancel entry. Each click creates a fresh options dialog and stores it in
 * WallpaperDialog.optionsDialog, where WallpaperChoiceListener later dismisses it. One
 * WallpaperChoiceListener serves all four entries. It tells them apart by comparing the clicked
 * view with the three option TextViews it was given.
 */
package com.weldator.iosapp.kulauncher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class ShowDialogClickListener implements View.OnClickListener {
    final WallpaperDialog dialog;

    ShowDialogClickListener(WallpaperDialog wallpaperDialog) {
        dialog = wallpaperDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.optionsDialog = new BottomDialog(dialog.context);
        BottomDialog options = dialog.optionsDialog;
        
        // Inflated without a parent, so the layout root's own params are dropped; setContentView
        // below supplies MATCH_PARENT params instead.
        View contentView = dialog.getLayoutInflater().inflate(
                R.layout.dialog_lockscreen_select_layout, null);

        TextView backgroundOption = (TextView) contentView.findViewById(R.id.lock_screen_bg_layout);
        TextView launcherOption = (TextView) contentView.findViewById(R.id.lock_screen_iosapp_layout);
        TextView bothOption = (TextView) contentView.findViewById(R.id.lock_screen_both_layout);
        TextView cancelOption = (TextView) contentView.findViewById(R.id.long_pop_dialog_btn1);
        // Fake bold draws the cancel text bold through its paint without changing the typeface.
        cancelOption.getPaint().setFakeBoldText(true);

        // The cancel entry is not passed in, so it matches no option and only closes the options
        // dialog.
        WallpaperChoiceListener listener = new WallpaperChoiceListener(dialog, backgroundOption, launcherOption, bothOption);

        backgroundOption.setOnClickListener(listener);
        launcherOption.setOnClickListener(listener);
        bothOption.setOnClickListener(listener);
        cancelOption.setOnClickListener(listener);
        options.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.optionsDialog.show();
    }
}
