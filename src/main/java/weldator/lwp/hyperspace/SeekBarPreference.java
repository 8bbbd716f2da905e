/*
 * Dialog preference that edits an integer with a seek bar and shows the value with an optional
 * unit suffix. Limits, default and unit come from XML attributes. Because SeekBar progress starts
 * at 0, a value maps to progress by adding offset. Moving the bar updates value and, when
 * persisting, writes it at once. OK commits the value and notifies listeners, while cancel
 * restores savedValue.
 */
package weldator.lwp.hyperspace;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends DialogPreference
	implements SeekBar.OnSeekBarChangeListener
{
	private Context context;
	private SeekBar seekBar;
	private TextView valueView;
	private TextView messageView;
	private String dialogMessage, unit;
	/**
	 * value is the number currently shown; savedValue is what a cancel rolls back to, set when the
	 * dialog opens or is confirmed.
	 */
	private int defaultValue, maxValue, minValue, range, offset, value = 1, savedValue = 1;

	public SeekBarPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;

		int dialogMessageId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "dialogMessage", 0);
		if(dialogMessageId != 0)
			dialogMessage = context.getResources().getString(dialogMessageId);
		else dialogMessage = "";

		unit = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");

		maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
		// min is read without the android namespace, unlike max, and falls back to -100 when
		// absent.
		minValue = attrs.getAttributeIntValue(null, "min", -100);

		// Example: max 100 and min -100 give range 200 and offset 100, so value 0 sits at progress
		// 100.
		range = maxValue - minValue;
		// seek bar progress starts at 0, so values are shifted by -min
		offset = 0 - minValue;

		defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 50);
	}

	@Override
	protected View onCreateDialogView()
	{
		LinearLayout.LayoutParams params = null;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(6, 6, 6, 6);

		messageView = new TextView(context);

		if(dialogMessage != null)
			messageView.setText(dialogMessage);

		layout.addView(messageView);

		// The stored number is reloaded each time the dialog view is built, so the bar starts from
		// what is saved.
		if(shouldPersist())
			value = getPersistedInt(defaultValue);
		savedValue = value;
		valueView = new TextView(context);
		valueView.setGravity(Gravity.CENTER_HORIZONTAL);
		valueView.setTextSize(32);
		String s = String.valueOf(value);
        if(unit != null)
			s = s.concat(unit);
        valueView.setText(s);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(valueView, params);

		seekBar = new SeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		layout.addView(seekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		seekBar.setMax(range);
		seekBar.setProgress(value + offset);

		return layout;
	}

	protected void onBindDialogView(View v)
	{
		super.onBindDialogView(v);
		// Limits and position are reapplied on every bind so the bar matches the current value.
		seekBar.setMax(range);
		seekBar.setProgress(value + offset);
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue)
	{
		super.onSetInitialValue(restore, defaultValue);
		if(restore)
			value = shouldPersist() ? getPersistedInt(this.defaultValue) : 1;
		else value = (Integer) defaultValue;
		savedValue = value;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch)
	{
		// This inverts the mapping: with offset 100, progress 150 gives value 50.
		value = progress - offset;
		String s = String.valueOf(progress - offset);
        if(unit != null)
			s = s.concat(unit);
        valueView.setText(s);
        // The write happens on each move, before the dialog closes.
        if(shouldPersist())
			persistInt(value);
	}

	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{

		if(positiveResult)
		{
			savedValue = value;
			SharedPreferences.Editor editor = getEditor();
			// The value is stored under this preference's own key and committed synchronously
			// before listeners hear of it.
			editor.putInt(getKey(), value);
			editor.commit();
			callChangeListener(new Integer(value));
		}
		else
		{
			value = savedValue;
			value = value;
			// seekBar is null if the dialog view was never created. When it exists, setProgress
			// fires onProgressChanged, which shows and, when persisting, stores the restored
			// value.
			if(seekBar != null)
				seekBar.setProgress(value + offset);
		}
		super.onDialogClosed(positiveResult);
	}
}
