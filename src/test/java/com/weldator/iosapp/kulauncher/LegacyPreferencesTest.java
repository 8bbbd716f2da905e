/*
 * Robolectric tests that reach the legacy preferences and the app, folder and shortcut management
 * screens they open, clicking through them as a user would. startHome registers fake launcher apps
 * in the shadow package manager and starts Home until its loader is done, and most tests then act
 * through the preference list, list rows and dialogs. The small static helpers click list rows by
 * adapter position, confirm the most recent dialog and flush the main looper after each action, so
 * the database and Home are settled before assertions. For work done in AsyncTasks, holdTasks must
 * be called before the click that starts a task; waitForTasks then runs the queued tasks and
 * delivers their results on the main thread. Effects are checked both on the live Home and through
 * launcherDb, sometimes after finishing and restarting Home.
 */
package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy preferences (Home's menu) and the app, folder and shortcut lists they open, each
 * started the way the user reaches it, with Home running over a few installed apps.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPreferencesTest {

    /** Installs launcher apps com.test.&lt;label&gt; (activity .Main) and starts Home until its apps are loaded. */
    public static Home startHome(String... labels) {
        // Apps added to the shadow package manager remain for the rest of the test, so a later
        // startHome() with no labels restarts Home over the same apps.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String label : labels) {
            // Names are the lowercased label, so "Alpha" becomes com.test.alpha with activity
            // com.test.alpha.Main.
            ComponentName cn = new ComponentName("com.test." + label.toLowerCase(), "com.test." + label.toLowerCase() + ".Main");
            ActivityInfo info = pm.addActivityIfNotPresent(cn);
            info.nonLocalizedLabel = label;
            // A MAIN intent filter with the LAUNCHER category makes the activity show up as a
            // launcher app.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The looper is idled both before and after waitForLoader, so work posted at start and the
        // loader's results posted back are both handled before Home is returned.
        idle();
        home.waitForLoader();
        idle();
        HomeRun.dismissOverlay(home);
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppIcon icon(Home home, String label) {
        // A linear scan by label; the first match wins, and a missing label fails the test instead
        // of returning null.
        Vector icons = home.collectIcons(true, true);
        for (int i = 0; i < icons.size(); i++) {
            AppIcon icon = (AppIcon) icons.get(i);
            if (label.equals(icon.getLabel())) {
                return icon;
            }
        }
        throw new AssertionError(label + " not on the home screen");
    }

    static void clickPreference(ActivityPreference activity, String key) {
        Preference preference = activity.findPreference(key);
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The Preference is matched by identity among the adapter items to get the list
            // position that a tap would hit.
            if (adapter.getItem(i) == preference) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(key);
    }

    static void clickListRow(ListView list, int position) {
        // The adapter's own id is passed so that listeners which read the id see the real value.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static ActivityPreference openPreferences() {
        return Robolectric.buildActivity(ActivityPreference.class).setup().get();
    }

    @Test
    public void preferenceEntriesStartTheirScreens() {
        Home home = startHome("Alpha");
        ActivityPreference prefs = openPreferences();
        // Opening the preferences sets the preferencesOpen flag on the running Home.
        assertTrue(home.preferencesOpen);

        clickPreference(prefs, "changeIcon");
        Intent next = shadowOf(prefs).getNextStartedActivity();
        assertEquals(ActivityAppManagement.class.getName(), next.getComponent().getClassName());
        // The mode extra chooses the list: 0 for changing icons, 1 for restoring hidden apps, and
        // 2 when the folder screen picks an app.
        assertEquals(0, next.getIntExtra("mode", -1));
        clickPreference(prefs, "restoreHiddenApps");
        assertEquals(1, shadowOf(prefs).getNextStartedActivity().getIntExtra("mode", -1));
        clickPreference(prefs, "manageFolder");
        assertEquals(ActivityFolderManagement.class.getName(),
                shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
        clickPreference(prefs, "addShortcut");
        assertEquals(ActivityShortcutManagement.class.getName(),
                shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());

        // change wallpaper: the second option crops into the temp file (request 2)
        clickPreference(prefs, "changeWallpaper");
        AlertDialog choice = latestDialog();
        // Selects the second option before confirming, since the positive button acts on the
        // selected option.
        choice.getListView().performItemClick(null, 1, 1);
        clickPositive(choice);
        Intent crop = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, crop.getAction());
        assertEquals("true", crop.getStringExtra("crop"));

        // report missing icons: the launcher apps go to a send chooser
        holdTasks();
        clickPreference(prefs, "reportMissingIcons");
        waitForTasks();
        Intent chooser = shadowOf(prefs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Each launcher app is reported as package/activity followed by its label.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.test.alpha/com.test.alpha.Main Alpha"));

        clickPreference(prefs, "exitLauncher");
        // Exiting the launcher finishes both the preferences and Home.
        assertTrue(prefs.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void rearrangeByNameStoresPageLocationsInLabelOrderAfterConfirm() {
        // the first four fill the dock; the rest and the settings tile are on the pages
        Home home = startHome("Hotel", "Echo", "Golf", "India", "Foxtrot", "Delta", "Charlie", "Bravo");
        // Captured before rearranging; the loop below reads the new stored locations of these same
        // objects.
        Vector pageIcons = home.collectIcons(false, false);
        assertTrue(pageIcons.size() >= 3);
        ActivityPreference prefs = openPreferences();
        clickPreference(prefs, "rearrangeIconsByName");
        clickPositive(latestDialog());
        assertEquals(prefs.getString(R.string.message_icon_rearranged), ShadowToast.getTextOfLatestToast());

        Collections.sort(pageIcons, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return ((AppIcon) a).getLabel().compareToIgnoreCase(((AppIcon) b).getLabel());
            }
        });
        // Starting last at defaultIconCount - 1 means the first icon in name order is expected at
        // defaultIconCount and each next one a slot later: with defaultIconCount 20, the sorted
        // icons get 20, 21, 22 and so on.
        int last = ScreenLayout.defaultIconCount - 1;
        for (int i = 0; i < pageIcons.size(); i++) {
            AppIcon icon = (AppIcon) pageIcons.get(i);
            // A folder's location comes from the folder table, an app's from its item placement.
            int location = icon instanceof ItemContainer
                    ? home.launcherDb.getFolderLocation(((ItemContainer) icon).containerId)
                    : home.launcherDb.getItemPlacement(icon).location;
            assertEquals(icon.getLabel(), last + 1, location);
            last = location;
        }
    }

    /** The colour at the centre of the app's icon on Home. */
    static int centre(Home home, String label) {
        Bitmap bitmap = icon(home, label).icon;
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconsAreExportedToExternalStorageAndImportedBack() {
        Home home = startHome("Alpha");
        // A solid opaque red 8x8 bitmap; native graphics mode makes getPixel return real pixel
        // values, so the centre colour proves which icon is shown.
        Bitmap custom = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        custom.eraseColor(0xFFFF0000);
        home.launcherDb.storeIcon("com.test.alpha", "com.test.alpha.Main", custom);
        // Restarting makes Home read the stored custom icon back from the database.
        home.finish();
        home = startHome();
        assertEquals(0xFFFF0000, centre(home, "Alpha"));
        ActivityPreference prefs = openPreferences();
        holdTasks();

        clickPreference(prefs, "exportIcons");
        AlertDialog name = latestDialog();
        ((EditText) shadowOf(name).getView()).setText("mine");
        clickPositive(name);
        waitForTasks();
        // The export is expected under the aiLauncher folder of external storage, named after the
        // typed name.
        File file = new File(new File(Environment.getExternalStorageDirectory(), "aiLauncher"), "mine.aiLauncher");
        assertTrue(file.isFile());
        assertEquals(prefs.getString(R.string.message_icons_exported), ShadowToast.getTextOfLatestToast());

        // reset icon (the third action of the app's row) brings the default back
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), ActivityAppManagement.class).putExtra("mode", 0);
        ActivityAppManagement apps = Robolectric.buildActivity(ActivityAppManagement.class, manage).setup().get();
        // Clicks the first app row, past any header views of the list.
        clickListRow(apps.listView, apps.listView.getHeaderViewsCount());
        latestDialog().getListView().performItemClick(null, 2, 2);
        // The live Home shows the default icon again without a restart.
        assertTrue(centre(home, "Alpha") != 0xFFFF0000);
        clickPreference(prefs, "importIcons");
        AlertDialog list = latestDialog();
        // The import dialog lists the exported files, with the file just written first.
        assertEquals("mine.aiLauncher", list.getListView().getAdapter().getItem(0).toString());
        list.getListView().performItemClick(null, 0, 0);
        waitForTasks();
        assertEquals(0xFFFF0000, centre(home, "Alpha"));
        assertEquals(prefs.getString(R.string.message_icons_imported), ShadowToast.getTextOfLatestToast());
    }

    /** The AsyncTasks started from here on queue up until waitForTasks runs them. */
    final PausedExecutorService tasks = new PausedExecutorService();

    void holdTasks() {
        // From here on, AsyncTasks use the paused executor instead of running on their own.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the queued AsyncTasks to their end, then their results on the main looper. */
    void waitForTasks() {
        // runAll finishes the background work, and idling then delivers each task's result to the
        // main thread.
        tasks.runAll();
        idle();
    }

    @Test
    public void appListClosesWhenHomeIsNotRunning() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAppManagement.class).putExtra("mode", 0);
        ActivityController<ActivityAppManagement> list = Robolectric.buildActivity(ActivityAppManagement.class, intent).setup();
        // With no Home running, the app list finishes during its own setup.
        assertTrue(list.get().isFinishing());
        list.destroy();
    }

    @Test
    public void aVersionOneDatabaseIsUpgradedAndItsAppsLoad() {
        // Writes a version 1 schema into the launcher database before Home starts, so Home's
        // database open has to upgrade it.
        android.database.sqlite.SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase(Application.launcherName, 0, null);
        old.execSQL("create table applications (package varchar not null, activity varchar not null, location int not null, icon blob default null, folder int default -1, title varchar default null, dead int default 0, primary key (package, activity));");
        old.execSQL("create table folders (id integer primary key autoincrement not null, title varchar not null, location int default -1)");
        old.setVersion(1);
        old.close();
        Home home = startHome("Alpha");
        // A loaded icon bitmap shows that the apps were read from the upgraded database.
        assertTrue(icon(home, "Alpha").icon != null);
    }

    @Test
    public void appIsRenamedFromTheIconList() {
        Home home = startHome("Alpha", "Bravo");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAppManagement.class).putExtra("mode", 0);
        ActivityAppManagement list = Robolectric.buildActivity(ActivityAppManagement.class, intent).setup().get();
        int row = -1;
        for (int i = 0; i < list.appAdapter.getCount(); i++) {
            // There is no break, so the last row labelled Bravo wins; row stays -1 if none is
            // found.
            if ("Bravo".equals(((AppIcon) list.appAdapter.getItem(i)).getLabel())) {
                row = i;
            }
        }
        clickListRow(list.listView, row + list.listView.getHeaderViewsCount());
        // Action index 1 in the row's dialog is rename.
        latestDialog().getListView().performItemClick(null, 1, 1);
        AlertDialog rename = latestDialog();
        ((EditText) shadowOf(rename).getView()).setText("Zulu");
        clickPositive(rename);

        // The new title is both stored and shown on the Home icon.
        assertEquals("Zulu", home.launcherDb.getAppTitle("com.test.bravo", "com.test.bravo.Main"));
        assertEquals("Zulu", icon(home, "Zulu").getLabel());
    }

    @Test
    public void hiddenAppIsRestoredFromTheRestoreList() {
        Home home = startHome("Alpha", "Bravo");
        AppIcon bravo = icon(home, "Bravo");
        home.removeIcon2(bravo);
        // Location -1 is what makes the app count as hidden, so the restore list in mode 1 holds
        // only Bravo.
        home.launcherDb.setItemLocation(bravo, -1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAppManagement.class).putExtra("mode", 1);
        ActivityAppManagement list = Robolectric.buildActivity(ActivityAppManagement.class, intent).setup().get();
        assertEquals(1, list.appAdapter.getCount());
        assertEquals("Bravo", ((AppIcon) list.appAdapter.getItem(0)).getLabel());

        clickListRow(list.listView, 0);
        // Tapping the row restores the app: it leaves the list and gets a page location of 0 or
        // more.
        assertEquals(0, list.appAdapter.getCount());
        assertTrue(home.launcherDb.getItemPlacement(icon(home, "Bravo")).location >= 0);
    }

    @Test
    public void folderIsCreatedAroundAPickedAppAndDeleted() {
        Home home = startHome("Alpha", "Bravo");
        ActivityController<ActivityFolderManagement> controller = Robolectric.buildActivity(ActivityFolderManagement.class).setup();
        ActivityFolderManagement folders = controller.get();
        int before = folders.folderAdapter.getCount();

        // Row 0 is the create entry; it starts the app picker for a result, in mode 2.
        clickListRow(folders.listView, 0);
        Intent pick = shadowOf(folders).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("mode", -1));
        Intent picked = new Intent().putExtra("package", "com.test.bravo").putExtra("activity", "com.test.bravo.Main");
        // Feeds back the picker's result as if Bravo had been chosen.
        shadowOf(folders).receiveResult(pick, Activity.RESULT_OK, picked);

        assertEquals(before + 1, folders.folderAdapter.getCount());
        // The new folder is appended at adapter index before; Bravo sits in its slot 0, and the
        // folder gets the default title "Folder".
        ItemContainer folder = (ItemContainer) folders.folderAdapter.getItem(before);
        ItemPlacement placement = home.launcherDb.getItemPlacement(icon(home, "Bravo"));
        assertEquals(folder.containerId, placement.folderId);
        assertEquals(0, placement.location);
        assertEquals("Folder", home.launcherDb.getFolderTitle(folder.containerId));

        // Alpha joins the folder; deleting the folder puts both apps on the pages, also after a restart
        AppIcon alpha = icon(home, "Alpha");
        home.removeIcon2(alpha);
        // insertItem returns the slot in the folder where Alpha is placed.
        home.launcherDb.placeItemInFolder(alpha, folder.containerId, folder.insertItem(alpha));
        RecommendIcon tile = home.launcherDb.createShortcut("Map", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), new Intent(Intent.ACTION_VIEW));
        home.launcherDb.placeItemInFolder(tile, folder.containerId, 2);
        // List rows are one past adapter indices here, so the new folder's row is before + 1.
        clickListRow(folders.listView, before + 1);
        // Action index 1 in the folder's dialog deletes the folder.
        latestDialog().getListView().performItemClick(null, 1, 1);
        // After deletion the folder has no title, and the shortcut tile's folderId is back to -1.
        assertNull(home.launcherDb.getFolderTitle(folder.containerId));
        assertEquals(-1, home.launcherDb.getItemPlacement(tile).folderId);
        assertEquals(before, folders.folderAdapter.getCount());
        // The first pass checks the live Home; the second checks a Home restarted from the
        // database.
        for (int run = 0; run < 2; run++) {
            if (run == 1) {
                home.finish();
                home = startHome();
            }
            Vector pages = home.collectIcons(false, false);
            assertEquals(2, pages.size()); // the two apps, no folder
            assertTrue(pages.contains(icon(home, "Alpha")) && pages.contains(icon(home, "Bravo")));
        }
    }

    @Test
    public void shortcutsAreCreatedFromTheListAndAcceptedFromAppsWhenAllowed() {
        // Registers an activity that handles CREATE_SHORTCUT, which the shortcut list shows as its
        // first row.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName maker = new ComponentName("com.test.contacts", "com.test.contacts.MakeShortcut");
        pm.addActivityIfNotPresent(maker).nonLocalizedLabel = "Contacts";
        IntentFilter filter = new IntentFilter(Intent.ACTION_CREATE_SHORTCUT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(maker, filter);
        Home home = startHome("Alpha");

        ActivityShortcutManagement list = Robolectric.buildActivity(ActivityShortcutManagement.class).setup().get();
        clickListRow(list.listView, 0);
        Intent create = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, create.getAction());
        assertEquals(maker, create.getComponent());
        // The returned extras are what the new shortcut is built from; its title is then found in
        // the shortcuts table.
        shadowOf(list).receiveResult(create, Activity.RESULT_OK, shortcut("Call Mom"));
        assertTrue(shortcutTitles(home).contains("Call Mom"));
        assertEquals(String.format(list.getString(R.string.shortcutInHomeScreen), "Call Mom"),
                ShadowToast.getTextOfLatestToast());

        Intent install = shortcut("Map").setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        home.sendBroadcast(install);
        idle();
        // The INSTALL_SHORTCUT broadcast is ignored until the allowShortcut preference is set to
        // true.
        assertFalse(shortcutTitles(home).contains("Map"));
        // commit writes the preference synchronously, so the next broadcast already sees it.
        home.prefs.edit().putBoolean("allowShortcut", true).commit();
        home.sendBroadcast(install);
        idle();
        assertTrue(shortcutTitles(home).contains("Map"));
    }

    static Intent shortcut(String title) {
        // Builds the standard shortcut extras: name, icon bitmap and the intent to launch.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        return new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, title)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, icon)
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_VIEW).setPackage("com.test.contacts"));
    }

    static Vector<String> shortcutTitles(Home home) {
        Vector<String> titles = new Vector<String>();
        // Reads titles straight from the shortcuts table, so the checks don't depend on what Home
        // displays.
        Cursor cursor = home.launcherDb.database.query("shortcuts", new String[] { "title" }, null, null, null, null, null);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }
}
