/*
 * Frame layout inflated from XML. Its only method shows or hides the music-controller child, which
 * it finds by id.
 */
package com.weldator.iosapp.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.weldator.iosapp.lockscreen.R;

/**
 * The main lock page (camera image, slide hint, notifications, music controls). The music
 * controls show only while music plays.
 */
public class LockScreenView extends FrameLayout {

	public LockScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMusicStopped(boolean stopped) {
		// Looked up on every call. When the layout has no such child the result is null, and
		// nothing changes.
		View music = findViewById(R.id.music_controller_view);
		if (music != null) {
			// GONE also frees the space the controls take up.
			music.setVisibility(stopped ? View.GONE : View.VISIBLE);
		}
	}
}
