/*
 * Parallel arrays ordered like GESTURE_KEYS feed a GestureAdapter: titles, summaries, icons and
 * the current action index of each gesture. A row tap opens a WallpaperChooserDialog over the
 * action list. The pick arrives in onItemSelected, which updates the index, writes it under that
 * row's key and refreshes the list.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.TransitionSettings;
import com.weldator.iosapp.kulauncher.dialog.SelectionListener;
import com.weldator.iosapp.kulauncher.dialog.WallpaperChooserDialog;

/**
 * Gesture settings: one row per gesture with its action. A tap opens the action list; the chosen
 * action index is stored in the "conf_gesture_setting" preferences TransitionSettings reads.
 */
public class GestureSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SelectionListener {
    /** Preference keys of the rows, in row order. */
    static final String[] GESTURE_KEYS = {
            TransitionSettings.appDrawerUp, TransitionSettings.workspaceTwoUp, TransitionSettings.workspaceTwoDown };

    String[] gestureTitles;
    String[] gestureSummaries;
    /**
     * Must keep the length and order of GESTURE_KEYS, because row i uses entry i of every array.
     */
    int[] gestureIcons = { R.drawable.gesture_appdrawer_up, R.drawable.gesture_workspace_two_up,
            R.drawable.gesture_workspace_two_down };
    int[] gestureIndexes = new int[GESTURE_KEYS.length];
    private GestureAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        settingsTitleBar.setLeftText(R.string.ios7_settings_title);
        settingsTitleBar.setTitleText(R.string.gesture_setting);

        gestureTitles = getResources().getStringArray(R.array.gesture_setting_menu);
        gestureSummaries = getResources().getStringArray(R.array.gesture_setting_effect);
        for (int i = 0; i < GESTURE_KEYS.length; i++) {
            // Each gesture's stored action index is read once, at creation.
            gestureIndexes[i] = TransitionSettings.getGestureSetting(this, GESTURE_KEYS[i]);
        }
        adapter = new GestureAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The summaries array doubles as the action list, so action index i is summary i.
        WallpaperChooserDialog dialog = new WallpaperChooserDialog(this, gestureTitles[position],
                gestureIndexes[position], gestureSummaries, WallpaperChooserDialog.DIALOG_FOR_KK_THEME, this);
        // In this mode the dialog reports choice, here the gesture row, as the type.
        dialog.choice = position;
        dialog.show();
    }

    @Override
    public void onItemSelected(int row, int index) {
        // row is an index into GESTURE_KEYS, so it must be below that array's length.
        gestureIndexes[row] = index;
        getSharedPreferences("conf_gesture_setting", Context.MODE_PRIVATE).edit()
                .putInt(GESTURE_KEYS[row], index).commit();
        adapter.notifyDataSetChanged();
    }
}
