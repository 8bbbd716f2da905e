/*
 * Folder title bar with an inline editor. onFinishInflate inflates the layout, makes the edit
 * field as wide as the screen minus a padding dimension, and connects the done button. setState
 * moves between a ready state and an editing state, fading or snapping the done button and overlay
 * and turning input on or off. Leaving editing saves the title: saveTitle brings back the old text
 * when the new one is unchanged or blank; otherwise it renames the folder in memory and, if Home
 * is alive, in the launcher database.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.e.a.d;

public class FolderTitleView extends FrameLayout{
	Context context;

	/**
	 * Must be set before the view leaves editing with a new title, because saveTitle calls
	 * setTitle on it.
	 */
	ItemContainer folder;

	EditText titleEdit;
	private View overlay;
	FrameLayout container;
	private Button doneButton;
	
	/**
	 * The title as it was before editing; saveTitle compares the edited text against it and
	 * restores it on rejection.
	 */
	String originalTitle;

	private static final int STATE_READY = 0;
	private static final int STATE_EDITING = 1;

	private int state = STATE_READY;

	private Handler handler = new Handler();
	
	public FolderTitleView(Context context) {
		super(context);
		init();
	}

	public FolderTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FolderTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		context = getContext();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		LayoutInflater.from(context).inflate(R.layout.folder_title, this);

		container = (FrameLayout)this.findViewById(R.id.title_container);
		
		overlay =  findViewById(R.id.title_overlay);
		
		titleEdit = (EditText) this.findViewById(R.id.editable_title);
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(outMetrics);
		int width = outMetrics.widthPixels;

		// For example, a 1080 px wide display with 60 px of padding gives a 1020 px field.
		titleEdit.setWidth(width - (int)this.getResources().getDimension(R.dimen.folder_title_h_padding));
		
		doneButton = (Button) this.findViewById(R.id.done_button);
		doneButton.setOnClickListener(new FolderTitleClickListener(this));
	}

	final void setState(int newState, boolean animated) {
		// Returning early keeps a repeat call to READY from saving the title twice.
		if (newState == state) {
			// No-op
			return;
		}

		state = newState;

		if (state == STATE_READY) {
			if (animated) {

				final com.e.a.s doneAnim = com.e.a.s.a(doneButton, "alpha",
						new float[] { 1f, 0f });
				
				final com.e.a.s overlayAnim = com.e.a.s.a(overlay, "alpha",
						new float[] { 1f, 0f });
				
				final d editAnimatorSet = new d();

				editAnimatorSet.a(overlayAnim).a(doneAnim);
				editAnimatorSet.a();

			} else {
				
				doneButton.setAlpha(0.0f);
				overlay.setAlpha(0.0f);
			}

			// Runs after both the animated and the instant path, so the controls turn off at once
			// while the fade is still playing.
			doneButton.setEnabled(false);
			titleEdit.setEnabled(false);
			
			saveTitle(originalTitle, titleEdit.getText().toString());

		} else if (state == STATE_EDITING) {
			// fade in the done button and the overlay
			if (animated) {
				
				final com.e.a.s doneAnim = com.e.a.s.a(doneButton, "alpha",
						new float[] { 0f, 1f });

				final com.e.a.s overlayAnim = com.e.a.s.a(overlay, "alpha",
						new float[] { 0f, 1f });
				
				final d editAnimatorSet = new d();

				editAnimatorSet.a(overlayAnim).a(doneAnim);
				editAnimatorSet.a();

			} else {
				doneButton.setAlpha(1f);
				overlay.setAlpha(1f);
			}

			doneButton.setEnabled(true);
			titleEdit.setEnabled(true);
		}
	}

	private int getTrimTextLength(){
		return titleEdit.getText().toString().trim().length();
	}
	
	final void saveTitle(final String beforeTitle,final String afterTitle) {
	
		// An unchanged, null or whitespace-only title (such as "  ") puts back beforeTitle.
		// Anything else is kept exactly as typed, without trimming.
		if (beforeTitle == null || afterTitle == null
				|| beforeTitle.equals(afterTitle) || afterTitle.trim().equals("")) {
			titleEdit.setText(beforeTitle);
		} else {
			folder.setTitle(afterTitle);
			// The in-memory folder is renamed even when Home is gone; only the database update is
			// skipped.
			Home home = ((Application)com.weldator.iosapp.kulauncher.Application.instance).getHome();
			if(home != null) home.launcherDb.renameFolder(folder,afterTitle);
		}
	}
}
