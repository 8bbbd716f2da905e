/*
 * A dialog preference whose layout is built in code: a message, a large value label and a seek
 * bar. The message, suffix, default and maximum come from android-namespace XML attributes. Every
 * seek bar move is persisted at once and updates currentValue. Closing the dialog with OK commits
 * the value and notifies change listeners, while cancelling rolls back to savedValue.
 */
package weldator.lwp.solarwind;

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
 * SeekBarPreference is a preference that shows a seekbar in a dialog
 * to adjust an integer value.
 */
public class SeekBarPreference extends DialogPreference implements
		SeekBar.OnSeekBarChangeListener {

	private TextView messageView; // 用于显示提示消息的文本框
	private TextView valueView; // 用于显示滑动条当前值的文本框
	private SeekBar seekBar;
	private Context context;
	private String dialogMessage; // 提示消息的内容
	private String suffix; // 在seekBar当前值后显示的提示信息,如"当前值:90%"中的%
	private int defaultValue; // 默认值
	private int maxValue; // seekBar最大值
	/**
	 * currentValue follows the seek bar while the dialog is open, and savedValue is the snapshot
	 * that a cancel restores.
	 */
	private int currentValue = 1, savedValue = 1; // seekBar初始值

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		String ns = "http://schemas.android.com/apk/res/android"; // Android属性命名空间
		// The result is 0 when the attribute is absent or is not a resource reference, so a
		// literal message string ends up empty.
		int id = attrs.getAttributeResourceValue(ns, "dialogMessage", 0); // 读入提示信息
		if (id != 0) {
			dialogMessage = context.getResources().getString(id);
		} else {
			dialogMessage = "";
		}

		// This is null when the attribute is absent, which onProgressChanged handles by showing
		// the bare number.
		suffix = attrs.getAttributeValue(ns, "text"); // 读入需要显示的后缀
		defaultValue = attrs.getAttributeIntValue(ns, "defaultValue", 50); // 默认值，未指定则为50
		maxValue = attrs.getAttributeIntValue(ns, "max", 100); // 最大值，未指定则为100
	}

	@Override
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL); // 垂直显示
		layout.setPadding(6, 6, 6, 6); // 设置四边空白

		messageView = new TextView(context);
		if (dialogMessage != null) {
			messageView.setText(dialogMessage); // 设置提示信息的文本
		}
		layout.addView(messageView); // 添加了第一个TextView

		valueView = new TextView(context); // 用于显示seekBar当前值
		valueView.setGravity(Gravity.CENTER_HORIZONTAL); // 居中显示
		valueView.setTextSize(32); // 大号字体

		params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(valueView, params); // 添加文本显示框

		seekBar = new SeekBar(context); // seekBar
		seekBar.setOnSeekBarChangeListener(this); // 设置监听
		layout.addView(seekBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT)); // 添加seekBar

		if (shouldPersist()) { // seekBar当前值为偏好中存储过的值
			// The persisted value, falling back to the XML default, replaces whatever
			// onSetInitialValue left, and savedValue snapshots it for a later cancel.
			currentValue = getPersistedInt(defaultValue);
		}
		savedValue = currentValue;

		// The maximum must be set before the progress because progress is clamped to the current
		// maximum; for example, 150 set first would be clamped against the default maximum of 100.
		seekBar.setMax(maxValue); // 设置最大值
		seekBar.setProgress(currentValue); // 设置当前值
		
		return layout; // 返回整个对话框视图
	}

	@Override
	protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		seekBar.setMax(maxValue); // 设置最大值
		seekBar.setProgress(currentValue); // 设置当前值
	}

	@Override
	protected void onSetInitialValue(boolean restore, Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
		// When restoring, the fallback is the XML attribute default held in the field, not the
		// parameter of the same name; without persistence the value falls back to 1.
		if (restore)
			currentValue = shouldPersist() ? getPersistedInt(this.defaultValue) : 1;
		else
			currentValue = (Integer) defaultValue;
		savedValue = currentValue;
	}

	@Override
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		String text = String.valueOf(value);
		// For example, value 90 with suffix "%" shows "90%".
		valueView.setText(suffix == null ? text : text.concat(suffix));
		if (shouldPersist()) {
			// The value is written while dragging, so the stored value changes before the dialog
			// is confirmed.
			persistInt(value);
		}
		currentValue = value;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) { // 退出时保存
			savedValue = currentValue; // 保存对话框消失前的值
			SharedPreferences.Editor editor = getEditor();
            editor.putInt(getKey(), currentValue);
            editor.commit();
            // The return value of callChangeListener is not checked, so the value is already
            // committed whatever the listeners answer.
            callChangeListener(new Integer(currentValue));
		} else { 
			int oldValue = savedValue; //读入上次保存的值
			currentValue = oldValue;
			if (seekBar != null) { //恢复上次保存的值
                // When the value differs from the current progress, setProgress fires
                // onProgressChanged, which persists oldValue again and reverts the stored value
                // that was written while dragging.
                seekBar.setProgress(oldValue);
            }
		}
		 
		super.onDialogClosed(positiveResult); 

	}
}
