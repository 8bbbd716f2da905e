/*
 * Provides fixed names for screen transition effects and gesture keys, and caches three effect
 * preferences read from the default SharedPreferences. loadSettings must run before the getters,
 * which return null until then. Each stored effect is checked against a resource string array and
 * replaced by its default when it is not listed. Gesture values come from a separate private
 * preferences file, with fixed defaults for the three known keys.
 */
package com.weldator.iosapp.kulauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 切换模式设置类
 */
public final class TransitionSettings {

    public static String defaultEffect = "Default";
    public static String rotateEffect = "Rotate";
    public static String bulldozeEffect = "Bulldoze";
    public static String windmillEffect = "Windmill";
    public static String cubeEffect = "Cube";
    public static String scaleEffect = "Scale";
    public static String flipEffect = "Flip";
    public static String crossFlipEffect = "Cross_Flip";
    public static String fadeEffect = "Fade";
    public static String snakeEffect = "Snake";
    public static String dominoEffect = "Domino";
    public static String sliceEffect = "Slice";
    public static String stackEffect = "Stack";
    public static String singleRandomEffect = "SingleRandom";
    public static String chariotEffect = "Chariot";
    public static String cylinderEffect = "Cylinder";
    public static String sphereEffect = "Sphere";
    public static String tingleEffect = "Tingle";
    public static String breatheEffect = "Breathe";
    public static String twinkleEffect = "Twinkle";
    public static String noneEffect = "None";
    public static String snowEffect = "Snow";
    public static String rainEffect = "Rain";
    public static String bubbleEffect = "Bubble";
    public static String starEffect = "Star";

    /**
     * These are key names in the conf_gesture_setting preferences file read by getGestureSetting.
     */
    public static String appDrawerUp      = "appdrawer_up";
    public static String workspaceTwoUp   = "workspace_two_up";
    public static String workspaceTwoDown = "workspace_two_down";

    /**
     * Cached by loadSettings, so a preference change is not seen until loadSettings runs again.
     */
    private static String pageAnim;
    private static String sceneMode;
    private static String editStatusEffect;

    public static void loadSettings(Context context) {
        pageAnim = readEffectSetting(context, "conf_page_anim", context.getString(R.string.default_page_anim).toString());
        sceneMode = readEffectSetting(context, "conf_scene_mode", context.getString(R.string.default_scene_mode).toString());
        editStatusEffect = readEffectSetting(context, "conf_edit_status_ef", context.getString(R.string.default_edit_state_ef).toString());
    }

    private static String readEffectSetting(Context context, String strKey, String strDefault) {
        String strText;
        boolean bValid = false;

        SharedPreferences _sharedPrefs =
                PreferenceManager.getDefaultSharedPreferences(context);
        strText = _sharedPrefs.getString(strKey, strDefault);
        int nValueArray = 0;
        // Only these three keys are supported; any other key leaves the array id at 0, which
        // getStringArray does not accept as a resource.
        if (strKey.equals("conf_page_anim")) {
            nValueArray = R.array.Page_Anim_Effect;
        } else if (strKey.equals("conf_scene_mode")) {
            nValueArray = R.array.Scene_Mode_Effect;
        } else if (strKey.equals("conf_edit_status_ef")) {
            nValueArray = R.array.Edit_Status_Effect;
        }

        String[] pageEffect = context.getResources().getStringArray(nValueArray);
        int i = 0;
        // The scan stops at the first match, and a null stored value skips it entirely. For
        // example, a stored "Cube" that is absent from the array gives back strDefault.
        while (i < pageEffect.length && !(strText == null || bValid)) {
            if (pageEffect[i].equals(strText)) {
                bValid = true;
            }
            i++;
        }
        return (bValid ? strText : strDefault);
    }

    public static String getPageAnim() {
        return pageAnim;
    }

    public static String getSceneMode() {
        return sceneMode;
    }

    public static String getEditStatusEffect() {
        return editStatusEffect;
    }


    public static int getGestureSetting(Context context, String strKey) {
        int iValue = -1;
        SharedPreferences conf = context.getSharedPreferences(
                "conf_gesture_setting", Context.MODE_PRIVATE);
        iValue = conf.getInt(strKey, -1);
        int nDefaultReturn = iValue;

        // A missing or negative value falls back by key: appdrawer_up gives 0, workspace_two_up
        // gives 1 and workspace_two_down gives 2; any other key returns the stored value as is,
        // which is -1 when absent.
        if (iValue < 0) {
            if (strKey.equals(appDrawerUp)) {
                nDefaultReturn = 0;
            } else if (strKey.equals(workspaceTwoUp)) {
                nDefaultReturn = 1;
            } else if (strKey.equals(workspaceTwoDown)) {
                nDefaultReturn = 2;
            }
        }
        return nDefaultReturn;
    }
}
