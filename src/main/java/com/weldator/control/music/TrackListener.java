/*
 * Callback that a controller uses to report track changes and playback stopping.
 */
package com.weldator.control.music;

public interface TrackListener {

    /* 切换音乐 */
    void onTrackChanged(String appLabel, String title);

    /* 播放停止 */
    void onPlaybackStopped();
}
