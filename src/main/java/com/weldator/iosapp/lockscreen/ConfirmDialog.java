/*
 * Non-cancelable confirmation dialog whose OK button stays disabled until the checkbox is ticked.
 * OK calls the confirm listener with BUTTON_POSITIVE and then dismisses. Cancel dismisses and then
 * calls the cancel listener. After either button both listeners are cleared, so each fires at most
 * once.
 */
package com.weldator.iosapp.lockscreen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class ConfirmDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private DialogInterface.OnClickListener confirmListener;
	private DialogInterface.OnCancelListener cancelListener;
	private Button okButton;
	private Button cancelButton;
	private CheckBox confirmCheckBox;

	public ConfirmDialog(final Context context, final DialogInterface.OnClickListener okListener) {
		super(context);
		this.setContentView(R.layout.confirm_dialog_layout);
		this.setTitle(R.string.security_disable_title);
		// With this set, back and outside touches don't close the dialog, so only the two buttons
		// do.
		this.setCancelable(false);
		
		this.confirmListener = okListener;
		
		this.okButton = (Button) this.findViewById(R.id.confirm_ok_button);
		this.okButton.setOnClickListener(this);
		// Starts disabled, and onCheckedChanged keeps it in step with the checkbox.
		this.okButton.setEnabled(false);
		
		this.cancelButton =(Button) this.findViewById(R.id.confirm_cancel_button);
		this.cancelButton.setOnClickListener(this);
		
		this.confirmCheckBox = (CheckBox) this.findViewById(R.id.confirm_checkbox);
		this.confirmCheckBox.setOnCheckedChangeListener(this);
	}
	
	@Override
	public final void onClick(final View v) {
		if (v == this.okButton) {
			if (this.confirmListener != null) {
				this.confirmListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			}
			this.dismiss();
		} else if (v == this.cancelButton) {
			this.dismiss();
			if (this.cancelListener != null) {
				this.cancelListener.onCancel(this);
			}
		} else {
			// Clicks from any other view leave both listeners in place.
			return;
		}
		
		this.cancelListener = null;
		this.confirmListener = null;
	}
	/**
	 * Keeps the listener here instead of handing it to Dialog, so only the Cancel button path ever
	 * calls it.
	 */
	@Override
	public final void setOnCancelListener(final OnCancelListener listener) {
		this.cancelListener = listener;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		this.okButton.setEnabled(isChecked);
	}
}
