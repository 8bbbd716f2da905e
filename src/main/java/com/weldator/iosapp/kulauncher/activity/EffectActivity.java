/*
 * Three rows open selection dialogs, each given the index of the current value in its value array.
 * A pick comes back through onItemSelected to applyEffect. applyEffect maps the type to a
 * preference key and a value array, writes the value at that index to the default shared
 * preferences and reloads TransitionSettings. Each value array must keep the order of the name
 * array its dialog shows, because only the index passes between them.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.TransitionSettings;
import com.weldator.iosapp.kulauncher.dialog.SelectionListener;
import com.weldator.iosapp.kulauncher.dialog.TransitionDialog;
import com.weldator.iosapp.kulauncher.dialog.WallpaperChooserDialog;

import java.util.Arrays;

/**
 * Effect settings of the settings screen: the page transition (TransitionDialog), the desktop
 * scene and the edit-mode effect. A choice is stored under the key TransitionSettings reads and
 * reloaded at once, so the pages use it.
 */
public class EffectActivity extends BaseActivity implements View.OnClickListener, SelectionListener {
    /** applyEffect types; 1 and 2 are the chooser dialog's modes of the same number. */
    static final int TYPE_SCENE_MODE = WallpaperChooserDialog.DIALOG_FOR_SCROLL_EFFECTS;
    static final int TYPE_EDIT_EFFECT = WallpaperChooserDialog.DIALOG_FOR_TRASITION_EFFECTS;
    /**
     * Not a chooser mode; it is public so code outside the package can pass it to the public
     * applyEffect.
     */
    public static final int TYPE_PAGE_ANIM = 3;

    private View pageAnimRow, sceneModeRow, editEffectRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effect_activity);
        settingsTitleBar.setLeftText(R.string.ios7_settings_title);
        settingsTitleBar.setTitleText(R.string.effect);
        // Loaded first, so the getters used in onClick return the stored values.
        TransitionSettings.loadSettings(this);

        pageAnimRow = findViewById(R.id.page_anim_layout);
        pageAnimRow.setOnClickListener(this);
        sceneModeRow = findViewById(R.id.scene_mode_layout);
        sceneModeRow.setOnClickListener(this);
        editEffectRow = findViewById(R.id.edit_effect_layout);
        editEffectRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == pageAnimRow) {
            // indexOf gives -1 when the stored value is not in the array, and that -1 is passed to
            // the dialog as it is.
            new TransitionDialog(this, indexOf(R.array.Page_Anim_Effect, TransitionSettings.getPageAnim())).show();
        } else if (v == sceneModeRow) {
            new WallpaperChooserDialog(this, getString(R.string.desktop_scene_mode),
                    indexOf(R.array.Scene_Mode_Effect, TransitionSettings.getSceneMode()),
                    getResources().getStringArray(R.array.all_scene_mode), TYPE_SCENE_MODE, this).show();
        } else if (v == editEffectRow) {
            new WallpaperChooserDialog(this, getString(R.string.edit_state_effect),
                    indexOf(R.array.Edit_Status_Effect, TransitionSettings.getEditStatusEffect()),
                    getResources().getStringArray(R.array.all_edit_effect), TYPE_EDIT_EFFECT, this).show();
        }
    }

    @Override
    public void onItemSelected(int type, int index) {
        applyEffect(type, index);
    }

    /**
     * Stores entry index of the effect array of type under its preference key.
     */
    public void applyEffect(int type, int index) {
        String key;
        int values;
        // An unknown type writes nothing and skips the reload.
        if (type == TYPE_PAGE_ANIM) {
            key = "conf_page_anim";
            values = R.array.Page_Anim_Effect;
        } else if (type == TYPE_SCENE_MODE) {
            key = "conf_scene_mode";
            values = R.array.Scene_Mode_Effect;
        } else if (type == TYPE_EDIT_EFFECT) {
            key = "conf_edit_status_ef";
            values = R.array.Edit_Status_Effect;
        } else {
            return;
        }
        // Stores the value string, not the index. An index outside the array throws
        // ArrayIndexOutOfBoundsException before anything is written. commit returns only after the
        // write, so the reload below sees the new value.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(key, getResources().getStringArray(values)[index]).commit();
        // Reloads at once, so TransitionSettings' getters return the new choice.
        TransitionSettings.loadSettings(this);
    }

    private int indexOf(int arrayId, String value) {
        // Returns -1 when value matches no entry of the array.
        return Arrays.asList(getResources().getStringArray(arrayId)).indexOf(value);
    }
}
