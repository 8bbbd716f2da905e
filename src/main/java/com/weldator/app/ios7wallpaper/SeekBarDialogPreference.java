/*
 * A dialog preference that edits an int through a SeekBar whose progress is offset by minValue, so
 * progress 0 to max minus min maps to values min to max. setValue clamps every input into range,
 * and only a real change persists the int and calls notifyChanged. Instance state carries min, max
 * and value in SeekBarDialogPreference$SavedState and restores them through the same clamping
 * setters.
 */
package com.weldator.app.ios7wallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarDialogPreference extends DialogPreference {

    private int maxValue;
int minValue;
TextView messageView;
    private SeekBar seekBar;
    int value;

public SeekBarDialogPreference(Context context) {
        this(context, null);
}

/**
 * Sets min 1 before max 10 while maxValue is still 0. setValue therefore gives max(min(1, 0), 1) =
 * 1, so value becomes 1 and persistInt(1) is called; setMaxValue(10) then leaves it unchanged.
 */
public SeekBarDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setMinValue(1);
        setMaxValue(10);

        setDialogLayoutResource(R.layout.preference_seek_bar_dialog);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);

        setDialogIcon(null);
}

@Override
protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        messageView = (TextView) view.findViewById(R.id.text_dialog_message);
        messageView.setText(new StringBuilder().append(
                        getDialogMessage()).append(" ").append(
                                        String.valueOf(value)).toString());

        seekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(value - minValue);
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
}

@Override
protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
                int newValue = seekBar.getProgress() + minValue;
                if (callChangeListener(newValue)) {
                        setValue(newValue);
                }
        }
}

@Override
protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
}

@Override
protected void onRestoreInstanceState(Parcelable state) {
        if ((state == null) || !state.getClass().equals(SeekBarDialogPreference$SavedState.class)) {
                super.onRestoreInstanceState(state);
                return;
        }

        SeekBarDialogPreference$SavedState s = (SeekBarDialogPreference$SavedState) state;
        setMinValue(s.minValue);
        setMaxValue(s.maxValue);
        setValue(s.value);
        super.onRestoreInstanceState(s.getSuperState());
}

@Override
protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SeekBarDialogPreference$SavedState s = new SeekBarDialogPreference$SavedState(superState);
        s.minValue = minValue;
        s.maxValue = maxValue;
        s.value = value;
        return s;
}

@Override
protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        setValue(restoreValue ? getPersistedInt(0) : ((Integer) defaultValue)
                        .intValue());
}

/**
 * Lowering the maximum pulls value down to it, for example value 8 with a new max of 5 becomes 5.
 */
private void setMaxValue(int value) {
        maxValue = value;
        setValue(Math.min(this.value, maxValue));
}

/**
 * Raising the minimum pushes value up to it.
 */
private void setMinValue(int value) {
        minValue = value;
        setValue(Math.max(this.value, minValue));
}

/**
 * If the bounds cross, the minimum wins: with min 5 and max 3, any input gives max(min(v, 3), 5) =
 * 5.
 */
private void setValue(int value) {
        value = Math.max(Math.min(value, maxValue), minValue);

        if (value != this.value) {
                this.value = value;
                persistInt(value);
                notifyChanged();
        }
}
}
