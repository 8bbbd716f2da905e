/*
 * Picks a controller class from a package name, with TTPod as the one special case.
 */
package com.weldator.control.music;

/**
 * Controller for a player chosen in the player chooser that is not the device's own player.
 */
public final class PlayerFactory {

    /** Players whose state is checked again 7-9 s after a command (substring match). */
    public static final String[] DELAYED_PACKAGES = { "com.sds.android.ttpod" };

    public static MusicController create(String packageName) {
        // Prefix match, so suffixed TTPod variants also qualify; packageName must not be null.
        if (packageName.startsWith("com.sds.android.ttpod")) {
            return new TtpodMusicController();
        }
        return new GenericMusicController();
    }
}
