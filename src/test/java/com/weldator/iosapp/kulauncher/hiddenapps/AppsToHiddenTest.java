package com.weldator.iosapp.kulauncher.hiddenapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.weldator.iosapp.kulauncher.AppIcon;
import com.weldator.iosapp.kulauncher.Home;
import com.weldator.iosapp.kulauncher.ItemPlacement;
import com.weldator.iosapp.kulauncher.LegacyPreferencesTest;
import com.weldator.iosapp.kulauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The hidden apps list behind the pattern: apps picked in the add dialog leave the home screen and
 * are stored as hidden; a tap launches one; unchecking puts it back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsToHiddenTest {

    static int indexOf(java.util.List apps, String label) {
        for (int i = 0; i < apps.size(); i++) {
            if (label.equals(((AppIcon) apps.get(i)).getLabel())) {
                return i;
            }
        }
        throw new AssertionError(label);
    }

    static void pick(AppsToHidden list, String label) {
        list.findViewById(R.id.btn_add).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.dialog_gridview);
        int position = indexOf(list.candidateApps, label);
        grid.performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedAppIsHiddenLaunchedFromTheListAndRestored() {
        Home home = LegacyPreferencesTest.startHome("Alpha", "Bravo");
        AppsToHidden list = Robolectric.buildActivity(AppsToHidden.class).setup().get();
        assertEquals(0, list.hiddenApps.size());

        pick(list, "Bravo");
        ItemPlacement placement = home.launcherDb.getItemPlacement((AppIcon) list.hiddenApps.get(0));
        assertTrue(placement.location < 0);
        assertEquals(null, home.findIconByKey(new Object[] { "com.test.bravo", "com.test.bravo.Main" }));
        assertEquals(1, list.hiddenApps.size());
        assertEquals(1, ((GridView) list.findViewById(R.id.activity_gridview)).getAdapter().getCount());

        ((GridView) list.findViewById(R.id.activity_gridview)).performItemClick(null, 0, 0);
        Intent launch = shadowOf(list).getNextStartedActivity();
        assertEquals("com.test.bravo.Main", launch.getComponent().getClassName());

        list.findViewById(R.id.btn_hidden).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(list).getBoolean("apps_to_hidden", true));

        pick(list, "Bravo");
        assertEquals(0, list.hiddenApps.size());
        AppIcon back = home.findIconByKey(new Object[] { "com.test.bravo", "com.test.bravo.Main" });
        assertTrue(home.launcherDb.getItemPlacement(back).location >= 0);
    }
}
