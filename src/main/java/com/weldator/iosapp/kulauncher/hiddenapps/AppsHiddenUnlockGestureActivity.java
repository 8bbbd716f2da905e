/*
 * Acts as the gate in front of the hidden apps list. onResume sends the user to the information
 * screen when no pattern is stored. It goes straight to AppsToHidden when the "apps_to_hidden"
 * preference is false. Otherwise UnlockPatternListener handles drawn patterns. That listener,
 * ClearMessageTask and LockoutTask are all built with this activity and can reach its
 * package-private fields.
 */
package com.weldator.iosapp.kulauncher.hiddenapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.weldator.iosapp.kulauncher.Application;
import com.weldator.iosapp.kulauncher.PreferenceHelper;
import com.weldator.iosapp.kulauncher.R;

public class AppsHiddenUnlockGestureActivity extends Activity {
    /**
     * Count of wrong attempts. resetFailedAttempts sets it to 0 and returns the new value.
     */
    int mFailedPatternAttemptsSinceLastTimeout = 0;
    Handler handler = new Handler();
    Runnable clearMessageRunnable = new 	ClearMessageTask(this);
    Runnable lockoutRunnable = new LockoutTask(this);
    /**
     * Null until a lockout countdown is started; onDestroy cancels it if one exists.
     */
    CountDownTimer mCountdownTimer = null;
    LockPatternView lockPatternView;
    TextView messageView;
    Animation shakeAnimation;

    void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    void showHintToast() {
        Toast.makeText(this, R.string.hidden_unlock_hint, Toast.LENGTH_SHORT).show();
    }

    int resetFailedAttempts() {
        mFailedPatternAttemptsSinceLastTimeout = 0;
        return 0;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_hidden_input_gesture_layout);
        lockPatternView = (LockPatternView)findViewById(R.id.unlock_patternView);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(true);
        messageView = (TextView)findViewById(R.id.unlock_message);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        
    }
    
    @Override
	protected void onResume() {
    	 super.onResume();
    	 PatternStorage mHiddenAppManager = Application.getInstance().hiddenAppManager;
    	 boolean enabled = PatternStorage.hasPattern();
    	 
    	 // With no stored pattern there is nothing to unlock, so the user is sent to set one up.
    	 // Finishing keeps back navigation from returning here.
    	 if(!enabled) {
    		 Intent intent = new Intent(this,AppsHiddenInfoActivity.class);
         startActivity(intent);
         finish();
    	 }else if(!PreferenceHelper.getBoolean2(this, "apps_to_hidden", true)){
    		 Intent intent = new Intent(this,AppsToHidden.class);
    		 intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
    		 startActivity(intent);
    		 finish();
    	 }
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown's callbacks from running after the activity is gone.
		if (mCountdownTimer != null){
			mCountdownTimer.cancel();
		}
	}
    
    /**
     * Field initializers run before onCreate, so this listener is non-null when onCreate registers
     * it.
     */
    protected PatternListener patternListener = new UnlockPatternListener(this);

}
