/*
 * Shows an integer setting as a dialog with a message, a large value readout and a seek bar
 * spanning minValue to maxValue. Limits, default, message and suffix come from XML attributes read
 * in the constructor. The bar works in 0..range, and offset converts between its progress and the
 * stored value. Every bar movement updates the readout and persists at once, so closing the dialog
 * with OK or Cancel does not decide what is saved.
 */
package weldator.lwp;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {

	private SeekBar seekBar;

	private TextView messageView;
	private TextView valueView;

	private String dialogMessage, suffix;
	private int defaultValue, maxValue, minValue, range;
	private int value = 1;
	// Shifts a value so that minValue maps to seek bar progress 0
	private int offset;

	private Context context;

	public SeekBarPreference(Context rontext, AttributeSet attrs) {
		super(rontext, attrs);
		this.context = rontext;

		int dialogMessageId = attrs
				.getAttributeResourceValue(
						"http://schemas.android.com/apk/res/android",
						"dialogMessage", 0);

		if (dialogMessageId != 0)
			dialogMessage = rontext.getResources()
					.getString(dialogMessageId);
		else
			dialogMessage = "";

		suffix = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "text");

		maxValue = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android", "max", 100);

		// min is looked up without a namespace, unlike the other attributes; when absent it is
		// -100.
		minValue = attrs.getAttributeIntValue(null, "min", -100);

		// With the defaults, max 100 and min -100 give a range of 200 and an offset of 100. A
		// value of 50 then sits at progress 150, and progress 0 shows -100.
		range = maxValue - minValue;

		offset = 0 - minValue;

		// This is the fallback for getPersistedInt in the dialog and on restore; when absent it is
		// 50.
		defaultValue = attrs.getAttributeIntValue(
				"http://schemas.android.com/apk/res/android",
				"defaultValue", 50);

	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6, 6, 6, 6);

		messageView = new TextView(context);
		if (dialogMessage != null)
			messageView.setText(dialogMessage);
		layout.addView(messageView);

		// The persisted value is reread each time the dialog view is built, so the readout starts
		// from the last saved number.
		if (shouldPersist())
			value = getPersistedInt(defaultValue);

		valueView = new TextView(context);
		valueView.setGravity(Gravity.CENTER_HORIZONTAL);
		valueView.setTextSize(32);
		String t = String.valueOf(value);
		valueView.setText(suffix == null ? t : t.concat(suffix));
		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(valueView, params);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		seekBar.setMax(range);
		// Progress is value plus offset. With min -100, a value of 20 sets progress 120.
		seekBar.setProgress(value + offset);

		return layout;
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		// Reapplies max and progress from the current value each time the dialog view is bound.
		seekBar.setMax(range);
		seekBar.setProgress(value + offset);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
		// On restore, the persisted int is used, falling back to the XML default; with persistence
		// off, the value resets to 1.
		if (restore)
			value = shouldPersist() ? getPersistedInt(this.defaultValue) : 1;
		else
			value = (Integer) defaultValue;
	}

	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Progress converts back by subtracting offset: progress 150 with offset 100 shows and
		// stores 50.
		String t = String.valueOf((value - offset));
		valueView.setText(suffix == null ? t : t.concat(suffix));
		if (shouldPersist())
			persistInt(value - offset);
		// The listener gets the raw progress, not the offset value. Its return is ignored and
		// persisting has already happened, so it cannot veto the change.
		callChangeListener(value);
	}

	/**
	 * Nothing is needed at touch start or stop, since every progress change is already shown and
	 * saved.
	 */
	public void onStartTrackingTouch(SeekBar seek) {
	}

	public void onStopTrackingTouch(SeekBar seek) {
	}
}
