/*
 * Runs when the user confirms the download dialog from RecommendIcon.handleClick: starts the
 * download, then stores recommendstate 1 in the icon's intent and persists it through
 * updateShortcutIntent.
 */
package com.weldator.iosapp.kulauncher;

import android.content.DialogInterface;

final class DownloadDialogListener implements DialogInterface.OnClickListener {

    final RecommendIcon owner;

    DownloadDialogListener(RecommendIcon icon) {
        owner = icon;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.startDownload();
        // State 1, like 0, makes a later bind register the progress receiver again.
        owner.intent.putExtra("recommendstate", 1);
        owner.callback.updateShortcutIntent(owner.itemId, owner.intent);
    }

}
