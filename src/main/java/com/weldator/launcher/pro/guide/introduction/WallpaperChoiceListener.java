package com.weldator.launcher.pro.guide.introduction;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weldator.launcher.start.R;

/**
 * Last stage of the rotation sequence: slides the top and bottom icons in and sets no further
 * listener, so the sequence stops here.
 */
final class WallpaperChoiceListener implements Animation.AnimationListener{
	
	final EffectsRotateListener owner;//EffectsRotateListener实例
	
	
	WallpaperChoiceListener(EffectsRotateListener listener){
		owner = listener;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// Each icon gets its own loaded animation; the shared field keeps only the latest one, the
		// bottom icon's.
		owner.runnable.owner.owner.translateAnimation = AnimationUtils.loadAnimation(owner.runnable.owner.owner.t, R.anim.translate_to_top);
		owner.runnable.owner.owner.topIcon.setVisibility(View.VISIBLE);
		owner.runnable.owner.owner.topIcon.startAnimation(owner.runnable.owner.owner.translateAnimation);
		
		owner.runnable.owner.owner.translateAnimation = AnimationUtils.loadAnimation(owner.runnable.owner.owner.t, R.anim.translate_from_top);
		owner.runnable.owner.owner.bottomIcon.setVisibility(View.VISIBLE);
		owner.runnable.owner.owner.bottomIcon.startAnimation(owner.runnable.owner.owner.translateAnimation);
	}

}
