/*
 * Dialog preference whose value is an integer picked on a seek bar that runs from 0 to a maximum
 * read from the XML. The constructor reads the message, suffix, default and maximum from
 * android-namespace attributes. The dialog view is built in code with a message line, a large
 * centred value label and the bar. value holds the current pick and savedValue the last confirmed
 * one. Every bar move is saved at once. Confirming writes the value again and notifies listeners.
 * Cancelling puts savedValue back on the bar.
 */
package weldator.lwp.fireflies;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Dialog preference that picks an integer value with a seek bar.
 */
public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {

    private SeekBar seekBar;
    private TextView messageView;
    private TextView valueView;
    private String message;
    private String suffix;
    private int maxValue;
    private int defaultValue;
    /**
     * This starts at 1, the same fallback onSetInitialValue uses when it restores without
     * persistence.
     */
    private int value = 1;
    private int savedValue = value;
    private Context context;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // A result of 0 means there is no dialogMessage attribute, and the message is then empty.
        int dialogMessage = attrs.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "dialogMessage", 0);
        message = dialogMessage!=0 ? context.getResources().getString(dialogMessage)
                : "";
        // The text attribute is added after the number in the label. It is null when the attribute
        // is absent.
        suffix = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "text");
        // When the attributes are absent, defaultValue falls back to 50 and max to 100.
        defaultValue = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "defaultValue",
                50);
        maxValue = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android", "max",
                100);

    }

    @Override
    protected View onCreateDialogView() {

        LinearLayout.LayoutParams params;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6, 6, 6, 6);

        messageView = new TextView(context);
        if (message != null) {
            messageView.setText(message);
        }
        layout.addView(messageView);

        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER_HORIZONTAL);
        valueView.setTextSize(32);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(valueView, params);

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // The value is reloaded from storage each time the dialog is built, falling back to the
        // XML default.
        if (shouldPersist()) {
            value = getPersistedInt(defaultValue);
        }

        // This snapshot is what cancelling returns to.
        savedValue = value;
        seekBar.setMax(maxValue);
        seekBar.setProgress(value);

        return layout;
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // The bar is set again on bind in case value changed after the view was built.
        seekBar.setMax(maxValue);
        seekBar.setProgress(value);
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
        if (restore) {
            // When restoring without persistence, the value falls back to 1, not to the XML
            // default.
            value = shouldPersist() ? getPersistedInt(this.defaultValue) : 1;
        } else {
            value = (Integer)defaultValue;
        }
        savedValue = value;
    }

    /**
     * This updates the label and saves on every move, not only on OK. For example, with value 40
     * and suffix s, the label shows 40s.
     */
    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
        String message = String.valueOf(value);
        valueView.setText(suffix!=null ? message.concat(suffix)
                : message);
        if (shouldPersist()) {
            persistInt(value);
        }
        this.value = value;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            // The confirmed value becomes the new cancel point before it is written and reported.
            savedValue = value;
            SharedPreferences.Editor editor = getEditor();
            editor.putInt(getKey(), value);
            editor.commit();
            // Listeners are told only after the value has been committed.
            callChangeListener(new Integer(value));
        } else {
            value = savedValue;
            this.value = value;
            if (seekBar != null) {
                // setProgress calls onProgressChanged when the progress differs from the current
                // one. That call shows and saves the restored value, replacing the values saved
                // while dragging.
                seekBar.setProgress(this.value);
            }
        }
        super.onDialogClosed(positiveResult);
    }

}
