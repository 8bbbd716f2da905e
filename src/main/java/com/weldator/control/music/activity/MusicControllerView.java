/*
 * Hosts the music controller layout and hands its child views to a PlayerController, which then
 * handles their clicks and seek changes. After the children are inflated, onFinishInflate looks up
 * each view, assigns the ones it finds to the controller's matching fields with the controller as
 * listener, and calls reloadPlayer. Status strings come back through onMessage and go to an
 * optional MusicPlayStatusListener. The owner must call release to drop pending handler messages,
 * release the controller's player and unregister its volume receiver.
 */
package com.weldator.control.music.activity;

import com.weldator.pro.kulauncher.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldator.control.ControllerCallback;
import com.weldator.control.PlayerController;

public class MusicControllerView extends FrameLayout implements ControllerCallback{
	private ImageView albumArt,playButton;
	private ImageView prevButton,nextButton,repeatButton;
	private TextView titleView,artistView,currentTimeView,durationView;
	private SeekBar progressBar;
	private ImageView modeButton,favoriteButton;
	private SeekBar volumeBar;
	/**
	 * Optional; null until set, and cleared again by release, so onMessage checks it first.
	 */
	private MusicPlayStatusListener statusListener;
	public PlayerController controller;
	public MusicControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// When this view is itself inflated from XML, onFinishInflate runs after this constructor,
		// so the children attached here already exist for the lookups there.
		inflate(context, R.layout.music_widget_controller_v,this);
	}
	public void setMusicPlayStatusChangeListener(MusicPlayStatusListener listener) {
		statusListener = listener;
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		albumArt = (ImageView) findViewById(R.id.iv_album_art);
		playButton = (ImageView) findViewById(R.id.bt_play_selector);
		prevButton = (ImageView) findViewById(R.id.bt_play_previous);
		nextButton = (ImageView) findViewById(R.id.bt_play_next);
		repeatButton = (ImageView) findViewById(R.id.bt_repeat_mode);
		titleView = (TextView) findViewById(R.id.tv_track_title);
		artistView = (TextView) findViewById(R.id.tv_track_artist);
		currentTimeView = (TextView) findViewById(R.id.tv_time_current);
		durationView = (TextView) findViewById(R.id.tv_time_duration);
		progressBar = (SeekBar) findViewById(R.id.sb_track_progress);
		modeButton = (ImageView) findViewById(R.id.bt_volume_down);
		favoriteButton = (ImageView) findViewById(R.id.bt_volume_up);
		volumeBar = (SeekBar) findViewById(R.id.sb_volume);
		// A new controller is built on each call and reads the views only through the fields
		// assigned below, so every view must be wired before reloadPlayer runs.
		controller = new PlayerController(getContext(),this);
		if (albumArt != null) {
			controller.iconView = albumArt;
			// Shows an icon the controller already holds; otherwise the album art view keeps what
			// the layout gives it.
			if (controller.appIcon != null) {
				controller.iconView.setImageBitmap(controller.appIcon);
			}
		}
		if (playButton != null) {
			controller.playButton = playButton;
			controller.playButton.setOnClickListener(controller);
		}
		if (prevButton != null) {
			controller.previousButton = prevButton;
			controller.previousButton.setOnClickListener(controller);
		}
		if (repeatButton != null) {
			controller.selectorButton = repeatButton;
			controller.selectorButton.setOnClickListener(controller);
		}
		if (nextButton != null) {
			controller.nextButton = nextButton;
			controller.nextButton.setOnClickListener(controller);
		}
		if (titleView != null) {
			controller.titleText = titleView;
			controller.titleText.setOnClickListener(controller);
		}
		if (artistView != null) {
			controller.artistText = artistView;
			controller.artistText.setOnClickListener(controller);
		}
		if (currentTimeView != null) {
			controller.elapsedText = currentTimeView;
		}
		if (durationView != null) {
			controller.remainingText = durationView;
		}
		if (progressBar != null) {
			controller.timeSeekBar = progressBar;
			// Fixes the seek bar range at 0 to 1000 before the controller's seek listener is
			// attached.
			controller.timeSeekBar.setMax(1000);
			controller.timeSeekBar.setOnSeekBarChangeListener(controller.seekListener);
		}
		// The view found under bt_volume_down becomes the controller's volumeDownButton, and the
		// one under bt_volume_up becomes volumeUpButton; these are assigned even when null, so the
		// controller sees null for missing views.
		controller.volumeDownButton = modeButton;
		if (controller.volumeDownButton != null) {
			controller.volumeDownButton.setOnClickListener(controller);
		}
		controller.volumeUpButton = favoriteButton;
		if (controller.volumeUpButton != null) {
			controller.volumeUpButton.setOnClickListener(controller);
		}
		controller.volumeSeekBar = volumeBar;
		if (controller.volumeSeekBar != null) {
			controller.volumeSeekBar.setOnSeekBarChangeListener(controller);
		}
		// Runs only after every view field and listener above is in place.
		controller.reloadPlayer();
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	public final void release() {
		// Removes only pending messages with what equal to 1 from the controller's handler.
		controller.handler.removeMessages(1);
		if (controller.player != null) {
			controller.player.release();
		}
		try {
			controller.context.unregisterReceiver(controller.volumeReceiver);
		} catch (Exception e) {
			// the receiver may not be registered
		}
		statusListener = null;
	}
	@Override
	public final void onMessage(String status) {
		if (statusListener != null){
			statusListener.onMusicTitleChanged(status);
		}
	}
}
