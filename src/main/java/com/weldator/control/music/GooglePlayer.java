/*
 * Controller that differs from GenericMusicController only in the broadcast action names it
 * returns.
 */
package com.weldator.control.music;

/**
 * The Google music player announces its state under the stock player's action names.
 */
public final class GooglePlayer extends GenericMusicController {

    @Override
    public String[] getBroadcastActions() {
        return new String[] { "com.android.music.playstatechanged", "com.android.music.metachanged" };
    }
}
