/*
 * Turns download broadcasts into state for one RecommendIcon, ignoring any whose packagename extra
 * differs from the icon's package. Each action yields a new download state and percentage. A
 * change of state first picks an animation, either the reveal or the pause-glyph scale, and then
 * stores the state. The host page is redrawn after every handled broadcast except the network
 * reply. All work holds the icon's monitor, so the fields drawIcon reads are updated together.
 */
package com.weldator.iosapp.kulauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.weldator.recommend.RecommendManager;
import com.umeng.analytics.MobclickAgent;

final class RecommendReceiver extends BroadcastReceiver {

    final RecommendIcon owner;

    RecommendReceiver(RecommendIcon icon) {
        owner = icon;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (owner) {
            if (intent.getStringExtra("packagename").equals(owner.packageName)) {
                int downloadState2 = DownloadState.NOT_STARTED;
                int percent = 0;
                // Progress broadcasts always mean downloading, except at exactly 100, which
                // becomes FINISHED.
                if (intent.getAction().equals("com.weldator.iosapp.recommend_download_progress")) {
                    downloadState2 = DownloadState.DOWNLOADING;
                    percent = intent.getIntExtra("percentage", 0);
                    if (percent == 100) {
                        RecommendManager.trackUserAction("GW_FOLDER_FolderContent DownloadSuccess", intent.getStringExtra("packagename") + ";");
                        // The FINISHED check makes completion run once: a repeated 100 won't
                        // unregister twice, which unregisterReceiver rejects with an exception,
                        // and won't persist recommendstate 2 again.
                        if (owner.downloadState != DownloadState.FINISHED) {
                            RecommendIcon icon = owner;
                            MobclickAgent.onEvent(icon.context, "recommend_finish_download");
                            icon.context.unregisterReceiver(icon.receiver);
                            icon.receiver = null;
                            icon.intent.putExtra("recommendstate", 2);
                            icon.callback.updateShortcutIntent(icon.itemId, icon.intent);
                        }
                        downloadState2 = DownloadState.FINISHED;
                    }
                } else if (intent.getAction().equals("com.weldator.ioslauncher.STATUS_QUERY_RETURN")) {
                    // 0 means downloading; 1, also used when the extra is missing, means paused;
                    // any other value resets the state to not started.
                    int state = intent.getIntExtra("downloadingstatus", 1);
                    switch (state) {
                        default:
                            downloadState2 = DownloadState.NOT_STARTED;
                            break;
                        case 1:
                            downloadState2 = DownloadState.PAUSED;
                            break;
                        case 0:
                            downloadState2 = DownloadState.DOWNLOADING;
                            break;
                    }
                    percent = intent.getIntExtra("percentage", 0);
                } else if (intent.getAction().equals("com.weldator.ioslauncher.STATUS_PAUSED_RETURN")) {
                    downloadState2 = DownloadState.PAUSED;
                    // A pause reply carries no percentage, so the last known progress is kept.
                    percent = owner.progressPercent;
                } else if (intent.getAction().equals("recommend_ensure_network_return")) {
                    // Either retries handleClick or shows a toast, then returns without touching
                    // state or redrawing.
                    if (intent.getBooleanExtra("recommend_ensure_network_result", false)) {
                        owner.handleClick();
                    } else {
                        Toast.makeText(owner.context, R.string.download_fail_network_toast, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                owner.progressPercent = percent;
                if (owner.downloadState != downloadState2) {
                    // The first change after bind runs the reveal from 0, so the dark overlay
                    // grows from the centre. Reaching 100 restarts the reveal at 0.5 with
                    // revealPending set again. Otherwise, resuming shrinks the pause glyph and
                    // pausing grows it. Example: paused at 40, a progress broadcast of 41 calls
                    // startScaleAnimation(1, 0).
                    if (owner.revealPending) {
                        owner.startProgressAnimation(0.0f);
                    } else if (percent == 100) {
                        owner.revealPending = true;
                        owner.startProgressAnimation(0.5f);
                    } else if (downloadState2 == DownloadState.DOWNLOADING) {
                        owner.startScaleAnimation(1.0f, 0.0f);
                    } else {
                        owner.startScaleAnimation(0.0f, 1.0f);
                    }
                    owner.downloadState = downloadState2;
                } else {
                    // Same state: only progressPercent changed, and the redraw shows the new
                    // wedge.
                    owner.downloadState = downloadState2;
                }
                owner.refreshHostPage();
            }
        }
    }
}
