/*
 * Maps each int DownloadState constant to the case numbers 1 to 4 used by RecommendIcon's
 * switches, indexed by the constant minus one, so constants must lie between 1 and
 * DownloadState.values().length. Separate try blocks keep one NoSuchFieldError from blanking the
 * rest; unset entries stay 0 and match no case.
 */
package com.weldator.iosapp.kulauncher;

final class StateIndexMap {


    static final int[] stateIndexes;

    static {
        stateIndexes = new int[DownloadState.values().length];
        try {
            stateIndexes[DownloadState.NOT_STARTED - 1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateIndexes[DownloadState.DOWNLOADING - 1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateIndexes[DownloadState.PAUSED - 1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateIndexes[DownloadState.FINISHED - 1] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
