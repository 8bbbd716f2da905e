/*
 * Binds a music panel's views to a MusicController and keeps them in step. reloadPlayer must run
 * first: it sets the AudioManager, the volume bar's range, the chosen controller, the app icon and
 * a VolumeReceiver. Clicks come through onClick, track events through the TrackListener methods,
 * and volume bar drags through this class's seek bar methods. The time bar goes to
 * ProgressSeekListener, which shares the pendingSeek and seeking fields. UpdateHandler calls
 * updateProgress and then scheduleTimeUpdate over and over to refresh the time display.
 */
package com.weldator.control;

import com.weldator.pro.kulauncher.R;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldator.control.music.GenericMusicController;
import com.weldator.control.music.MeizuMusicController;
import com.weldator.control.music.MusicController;
import com.weldator.control.music.PlayerFactory;
import com.weldator.control.music.PlayerPackageResolver;
import com.weldator.control.music.SonyEricssonMusicController;
import com.weldator.control.music.StockMusicController;
import com.weldator.control.music.TrackListener;
import com.weldator.control.music.GooglePlayer;
import com.weldator.control.music.XiaomiPlayer;
import com.weldator.control.music.activity.MusicPlayerSelector;
import com.weldator.iosapp.lockscreen.util.IconUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Formatter;
import java.util.Locale;

public final class PlayerController implements View.OnClickListener,  
									SeekBar.OnSeekBarChangeListener, TrackListener {
	
	public ImageView     playButton;
	public ImageView     nextButton;
	public ImageView     previousButton;
	public ImageView     volumeDownButton;
	public ImageView     volumeUpButton;
	public ImageView     iconView;
	public TextView      titleText;
	public TextView      artistText;
	public TextView      elapsedText;
	public TextView      remainingText;
	public SeekBar       timeSeekBar;
	public SeekBar       volumeSeekBar;

	public Context       context;
	public Bitmap        appIcon;
	public MusicController  player;
	public View          selectorButton;

	private AudioManager audioManager;
	private long lastUpdateTime;
	private long updateDelay;
	/**
	 * While null, updatePlayButton does nothing, VolumeReceiver ignores broadcasts, and time
	 * updates are only scheduled during playback.
	 */
	ControllerCallback	 callback;

	/**
	 * The drag target in milliseconds, shown in place of the player's position. -1 means there is
	 * no drag.
	 */
	long pendingSeek = -1;
	/**
	 * Set by ProgressSeekListener while the time bar is being dragged, so that scheduleTimeUpdate
	 * posts nothing meanwhile.
	 */
	boolean seeking = false;
	/**
	 * The last volume bar value, reapplied with a sound when the drag ends.
	 */
	private int volume = 0;
	private int maxVolume;
	
	/**
	 * Handles the time bar. This controller's own seek bar methods act only on volumeSeekBar.
	 */
	public SeekBar.OnSeekBarChangeListener seekListener 
												= new ProgressSeekListener(this);
	public final  Handler handler = new UpdateHandler(this);
	
    /**
     * Reused on every tick, so formatting allocates no new builder or argument array. formatTime
     * clears the builder first.
     */
    private StringBuilder timeBuilder = new StringBuilder();
    private Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
    
    private final Object[] timeArgs = new Object[5];
    public VolumeReceiver volumeReceiver;
	
	/**
	 * Limits the volume analytics event to once per 60 seconds.
	 */
	private long lastVolumeEvent = 0;
	 
    public PlayerController(Context context, ControllerCallback callback) {
    	
        this.context = context;
        this.callback = callback;
    }

    /**
     * Moves the bar only. The stream volume changes through onProgressChanged when this controller
     * is the bar's listener. At 0 the step to -1 is skipped.
     */
    public final void decreaseVolume() {
    	
		int volume = getVolume();
		volume--;
		if (volume >= 0) {
			setVolume(volume);
		}
	}

	public final void increaseVolume() {
		
		int volume = getVolume();
		volume++;
		if (volume <= maxVolume) {
			setVolume(volume);
		}
	}
	
    /**
     * Does nothing when the bar has not been assigned.
     */
    public final void setVolume(int volume) {

        if (volumeSeekBar != null) {
        	volumeSeekBar.setProgress(volume);
        }
    }
    
    /**
     * removeMessages runs after obtainMessage. The new message is not queued yet, so it survives,
     * and at most one update stays pending.
     */
    void scheduleTimeUpdate(final long delay) {
    	
        if ((callback != null || isPlaying()) && !seeking) {
            Message message = handler.obtainMessage(UpdateHandler.MSG_UPDATE_TIME);
            handler.removeMessages(UpdateHandler.MSG_UPDATE_TIME);
            handler.sendMessageDelayed(message, delay);
        }
    }
    
    /**
     * Skipped for 500 ms after onPlaybackStopped. Before any stop, updateDelay is 0, so nothing is
     * throttled.
     */
    void updatePlayButton() {
    	
    	Log.d("MusicPlayer", "changeButtonPlayStatus");
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime < updateDelay || callback == null) {
            return;
        }
        
        if (player == null) {
        	return;
        }

        if (!player.isPlaying()) {
            playButton.setImageResource(R.drawable.btn_play);
        } else {
            playButton.setImageResource(R.drawable.btn_pause);
        }
    }

    /**
     * Refreshes the elapsed and remaining text and the time bar, then returns the delay in
     * milliseconds until the next whole second. Example: position 2300 gives 700. The text views
     * and time bar must already be set. With no supported player it waits 1000 ms.
     */
    long updateProgress() {

        long position;
        long duration;
        long remaining;
        long next;

        if (player == null || !player.isSupported()) {
            return 1000L;
        }

        updatePlayButton();

        if (pendingSeek < 0) {
            position = player.getPosition();
        } else {
            position = pendingSeek;
        }

        remaining = 1000L - position % 1000L;

        duration = player.getDuration();

        if (position < 0 || duration <= 0) {
            elapsedText.setText("--:--");
            timeSeekBar.setProgress(1000);
        } else {
            String elapsedText = formatTime(context, position / 1000L);
            this.elapsedText.setText(elapsedText);
            // The bar runs from 0 to 1000. Example: position 30000 of 120000 gives 250.
            timeSeekBar.setProgress((int) (1000 * position / duration));
        }

        if (duration > -1) {
            // Adding 500 before dividing rounds to the nearest second. Example: (120000 - 30000 +
            // 500) / 1000 = 90.
            String remainingText = formatTime(context, (duration - position + 500) / 1000L);
            this.remainingText.setText("-" + remainingText);
        } else {
            remainingText.setText("--:--");
        }
        
        next = remaining;
        return next;
    }

    /**
     * Opens a 500 ms window in which updatePlayButton ignores calls, but only while a callback is
     * set.
     */
    @Override
    public final void onPlaybackStopped() {
    	
        if (callback != null) {
            lastUpdateTime = System.currentTimeMillis();
            updateDelay = 500;
        }
    }

    @Override
    public final void onTrackChanged(String artist, String title) {

        if (player == null || !player.isSupported()) {
            return;
        }

        updatePlayButton();
        
        // An empty artist or title keeps the text already shown.
        if (!TextUtils.isEmpty(artist)) {
            artistText.setText(artist);
        }
        
        if (!TextUtils.isEmpty(title)) {
        	titleText.setText(title);
        }
        
        // Restarts the time loop one second later.
        scheduleTimeUpdate(1000);
    }

    /**
     * Tears down the old controller and receiver, then builds new ones for the package picked by
     * MusicPlayerSelector. Any exception, such as an uninstalled package, skips the remaining
     * steps and shows a fallback icon.
     */
    public final void reloadPlayer() {
    	
        if (player != null) {
            player.release();
            player = null;
        }
        
        if (volumeReceiver != null) {
            try {
                // An exception here, for example for a receiver that is not registered, is
                // ignored.
                context.unregisterReceiver(volumeReceiver);
            } catch (Exception ex) {
            }
            
            volumeReceiver = null;
        }
        
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            
            // Init Volume
            
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = getVolume();
            
            volumeSeekBar.setMax(maxVolume);
            volumeSeekBar.setProgress(currentVolume);
            
            String playerPackage = MusicPlayerSelector.resolvePlayer(context);
            if (playerPackage.equals(PlayerPackageResolver.getPlayerPackage())) {

            	// The flags are tested in this order and the first true one wins. HTC, Yusun and
            	// unmatched devices get GenericMusicController.
            	player = DeviceChecker.getInstance().isXiaomi 	? new XiaomiPlayer()
				:DeviceChecker.getInstance().isSamsung 			? new StockMusicController()
				:DeviceChecker.getInstance().isHtc 				? new GenericMusicController()
				:DeviceChecker.getInstance().isSony 			? new SonyEricssonMusicController()
				:DeviceChecker.getInstance().isMeizu 			? new MeizuMusicController()
				:DeviceChecker.getInstance().isYusun 			? new GenericMusicController()
				:DeviceChecker.getInstance().isGoogle 			? new GooglePlayer()
				:new GenericMusicController();

			} else {
				player = PlayerFactory.create(playerPackage);
			}

			player.init(context, this, playerPackage);

			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo ai = packageManager.getApplicationInfo(playerPackage, 0);
			appIcon = IconUtils.toBitmap(ai.loadIcon(packageManager));

			if (iconView != null) {
				iconView.setImageBitmap(appIcon);
            }

			volumeReceiver = new VolumeReceiver(this);
			IntentFilter intent = new IntentFilter();
			intent.addAction("android.intent.action.SYSTEM_VOLUME_CHANGED");
			context.registerReceiver(volumeReceiver, intent);
			
			// Artist, elapsed, remaining and the time bar are shown only for XiaomiPlayer and
			// hidden for every other controller.
			int visibility = (player instanceof XiaomiPlayer) ? View.VISIBLE : View.GONE;
			
			if (artistText != null) {
				artistText.setVisibility(visibility);
			}
			
			if (elapsedText != null) {	
				elapsedText.setVisibility(visibility);
			}
			
			if (remainingText != null) {
				remainingText.setVisibility(visibility);
			}
			
			if (timeSeekBar != null) {
				timeSeekBar.setVisibility(visibility);
			}
        } catch (Exception ex) {
            if (iconView != null) {
            	appIcon = IconUtils.toBitmap((BitmapDrawable) context.getResources().getDrawable(R.drawable.no_app_icon));
            	iconView.setImageBitmap(appIcon);
            }
        }
    }

    /**
     * The selector button works even with no player. Other clicks may first launch or resume the
     * player. A click on no matched view, or on any view when the player is unsupported, ends in
     * launchPlayerApp.
     */
    @Override
    public final void onClick(View v) {
    	
        if (v == selectorButton) {
            try {
                Intent i = new Intent(context, MusicPlayerSelector.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                if (callback != null) {
                    callback.onMessage(context.getResources().getString(R.string.select_player));
                }
            } catch (Exception ex) {
            }
            return;
        }

        if (player == null) {
            return;
        }

        if (player.launchOrResume()) {
            if (callback != null) {
                callback.onMessage(context.getResources().getString(R.string.resuming_playback));
            }
        }

        if (player.isSupported()) {

            if (v == previousButton) {
                updatePlayButton();
                player.previous();
                MobclickAgent.onEvent(v.getContext(), "cp_music_pre");
                return;
            }

            if (v == playButton) {
                if (player.isPlaying()) {
                    // The icon is refreshed before the command, so it reflects the state before
                    // the click until the next updateProgress.
                    updatePlayButton();
                    player.pauseOrResume();
                    MobclickAgent.onEvent(v.getContext(), "cp_music_pause");
                } else {
                    updatePlayButton();
                    player.togglePlayback();
                    MobclickAgent.onEvent(v.getContext(), "cp_music_play");
                }
                return;
            }

            if (v == nextButton) {
                player.next();
                updatePlayButton();
                MobclickAgent.onEvent(v.getContext(), "cp_music_next");
                return;
            }
            
            if (v == volumeDownButton) {
            	decreaseVolume();
            	MobclickAgent.onEvent(context, "cp_click_volume_low_btn");
            	return;
            }
            
            if (v == volumeUpButton) {
            	increaseVolume();
            	MobclickAgent.onEvent(context, "cp_click_volume_high_btn");
            	return;
            }
        }

        if (MusicController.launchPlayerApp(context, player) && callback != null) {
            callback.onMessage(context.getResources().getString(R.string.resuming_playback));
        }
    }

    public final boolean isPlaying() {

        return (player != null && player.isPlaying());
    }
    
    /**
     * Chooses the long format from one hour up. It passes hours, total minutes, minutes within the
     * hour, total seconds and seconds within the minute, so the format strings can pick what they
     * need. Example: 3725 gives 1, 62, 2, 3725, 5.
     */
    private String formatTime(Context context, long seconds) {

        String format = context.getString(seconds < 3600
        		? R.string.durationformatshort : R.string.durationformatlong);

        // Clearing is needed because the Formatter appends to the same builder each time.
        timeBuilder.setLength(0);

        final Object[] timeArgs = this.timeArgs;

        timeArgs[0] = seconds / 3600;
        timeArgs[1] = seconds / 60;
        timeArgs[2] = (seconds / 60) % 60;
        timeArgs[3] = seconds;
        timeArgs[4] = seconds % 60;

        return timeFormatter.format(format, timeArgs).toString();
    }
    
	/**
	 * Also fires on setProgress from setVolume and VolumeReceiver, since fromUser is not checked.
	 * It saves the level to system settings and sets the stream with no flags.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
										boolean fromUser) {
		
		if (seekBar == volumeSeekBar) {
			
			volume = progress;
			Settings.System.putInt(context.getContentResolver(),
						Settings.System.VOLUME_SETTINGS[AudioManager.STREAM_MUSIC], progress);

			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		}

	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
		if (seekBar == volumeSeekBar) {
			
			volumeSeekBar.setThumb(context.getResources().getDrawable(R.drawable.progress_thumb_press));
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
		if (seekBar == volumeSeekBar) {
		
			// Plays a feedback sound only when no music is playing, so the new level can still be
			// heard.
			if (!audioManager.isMusicActive()) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
			}
			volumeSeekBar.setThumb(context.getResources().getDrawable(R.drawable.progress));

			long now = System.currentTimeMillis();
			if ((now - lastVolumeEvent) > 60000) {
				lastVolumeEvent = now;
				MobclickAgent.onEvent(context, "cp_update_volume");
			}
		}
	}
	
	/**
	 * Uses audioManager, which reloadPlayer sets. Calls made before that throw
	 * NullPointerException.
	 */
	final int getVolume() {
		 
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        
        return volume;
	}
}
