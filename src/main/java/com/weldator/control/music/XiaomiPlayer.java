/*
 * Reads position and duration from each broadcast, keeping the old value when an extra is missing,
 * before the generic handling runs.
 */
package com.weldator.control.music;

import android.content.Intent;

/**
 * The Xiaomi player's state broadcasts also carry the position and length of the track, so its
 * time bar is shown.
 */
public final class XiaomiPlayer extends GenericMusicController {

    @Override
    public void handleIntent(Intent intent) {
        position = intent.getLongExtra("position", position);
        duration = intent.getLongExtra("duration", duration);
        super.handleIntent(intent);
    }
}
