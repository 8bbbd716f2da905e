/*
 * Lets the user choose which installed app acts as the music player, storing the choice under the
 * key music_player in the private preferences file music_selector. loadPlayers fills players with
 * one PlayerInfo per package that has an enabled MEDIA_BUTTON receiver, and packageNames with
 * every distinct package seen. It also records where the saved player sits in the list.
 * PlayerListAdapter, SelectorItemClickListener and RestartTask read and write these
 * package-visible fields directly. The static resolvePlayer returns the saved package, choosing
 * and saving a default when none is stored.
 */
package com.weldator.control.music.activity;

import com.weldator.pro.kulauncher.R;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.weldator.control.music.PlayerPackageResolver;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerSelector extends Activity implements View.OnClickListener {
    ListView playerList;
    PlayerListAdapter adapter;
    /**
     * PlayerInfo entries; the package from PlayerPackageResolver is placed first when it is
     * present.
     */
    List players;
    /**
     * Every distinct package with a MEDIA_BUTTON receiver, including those skipped from players
     * because their receiver is disabled.
     */
    List packageNames;
    /**
     * Index in players of the player saved when the list loaded; selectedIndex starts equal and
     * changes when the user taps a row, so a difference means the choice changed.
     */
    int currentIndex;
    int selectedIndex;
    /**
     * True when the saved package was not in the list and index 0 was saved in its place.
     */
    boolean usingFallback;
    private ImageView backButton;
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.music_selector_page);
        playerList = (ListView) findViewById(R.id.playerList);
        backButton = (ImageView) findViewById(R.id.bt_top_back);
        backButton.setOnClickListener(this);
        players = new ArrayList();
        packageNames = new ArrayList();
        loadPlayers();
        adapter = new PlayerListAdapter(this);
        playerList.setAdapter(adapter);
        playerList.setOnItemClickListener(new SelectorItemClickListener(this));
    }
    @Override
    public void onBackPressed() {
        // Saves the player at currentIndex, the one current when the list loaded, not
        // selectedIndex.
        PlayerInfo player = (PlayerInfo) players.get(currentIndex);
        savePlayer(this, player.packageName);
        finish();
    }
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        }
    }
    protected void onDestroy() {
        super.onDestroy();
    }
    private void loadPlayers() {
        if (players == null) {
            players = new ArrayList();
        }
        if (packageNames == null) {
            packageNames = new ArrayList();
        }
        players.clear();
        packageNames.clear();
        String packageName = PlayerPackageResolver.getPlayerPackage();
        currentIndex = -1;
        PackageManager packageManager = getPackageManager();
        // Disabled components are included so they are still recorded in packageNames; the enabled
        // check below keeps them out of players.
        List<ResolveInfo> resolveInfos = packageManager.queryBroadcastReceivers(new Intent(
                "android.intent.action.MEDIA_BUTTON"),
                PackageManager.GET_DISABLED_COMPONENTS);
        for (ResolveInfo resolveInfo : resolveInfos) {
            ApplicationInfo appInfo = resolveInfo.activityInfo.applicationInfo;
            String pkgName = appInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            // An app can have several receivers; only its first one is considered, so if that one
            // is disabled the app is skipped even when a later receiver is enabled.
            if (packageNames.contains(pkgName)) {
                continue;
            }
            packageNames.add(pkgName);
            int i = packageManager.getComponentEnabledSetting(new ComponentName(
                    pkgName, className));
            if (i == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                continue;
            }
            PlayerInfo playerInfo = new PlayerInfo();
            playerInfo.packageName = pkgName;
            playerInfo.icon = resolveInfo.loadIcon(packageManager);
            playerInfo.label = (String) packageManager.getApplicationLabel(appInfo);
            if (pkgName.equals(packageName)) {
                players.add(0, playerInfo);
            } else {
                players.add(playerInfo);
            }
        }
        // May save a default first when nothing is stored yet.
        String pkgName = resolvePlayer(this);
        for (int i = 0; i < players.size(); i++) {
            PlayerInfo playerInfo = (PlayerInfo) players.get(i);
            if (pkgName.equals(playerInfo.packageName)) {
                currentIndex = i;
                break;
            }
        }
        // With no receivers at all, a single entry with the default package, no icon and the
        // default_player label keeps the list non-empty, so index 0 below is valid.
        if (players.size() == 0) {
            PlayerInfo playerInfo = new PlayerInfo();
            playerInfo.packageName = packageName;
            playerInfo.icon = null;
            playerInfo.label = getResources().getString(R.string.default_player);
            players.add(playerInfo);
        }
        // Example: saved package a, list [b, c]: nothing matches, so currentIndex becomes 0 and b
        // is saved.
        if (currentIndex == -1) {
            currentIndex = 0;
            PlayerInfo playerInfo = (PlayerInfo) players.get(0);
            savePlayer(this, playerInfo.packageName);
            usingFallback = true;
        } else {
            usingFallback = false;
        }
        selectedIndex = currentIndex;
    }
    private static SharedPreferences getPrefs(Context context) {
        Context appContext = context.getApplicationContext();
        // Uses the application context so that static callers holding any context reach the same
        // preferences file.
        SharedPreferences prefs = appContext.getSharedPreferences("music_selector",
                Context.MODE_PRIVATE);
        return prefs;
    }
    static void savePlayer(Context context, String playerName) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("music_player", playerName);
        // commit writes synchronously, so reading the key back right after saving returns the new
        // value.
        editor.commit();
    }
    /**
     * A stored value is returned unchanged. When it is empty, the first receiver package in query
     * order is saved, except that the default package is taken as soon as it appears. Non-system
     * apps count whether or not their receiver is disabled; system apps count only when it is not
     * disabled. If none qualify, the default package is saved. Any exception leaves the empty
     * stored value as the result.
     */
    public static String resolvePlayer(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String pkgName = prefs.getString("music_player", "");
        try {
            if (TextUtils.isEmpty(pkgName)) {
                List packages = new ArrayList();
                String defaultPackage = PlayerPackageResolver.getPlayerPackage();
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> resolveInfos = packageManager
                        .queryBroadcastReceivers(new Intent(
                                Intent.ACTION_MEDIA_BUTTON),
                                PackageManager.GET_DISABLED_COMPONENTS);
                for (ResolveInfo resolveInfo : resolveInfos) {
                    ApplicationInfo appInfo = resolveInfo.activityInfo.applicationInfo;
                    String packageName = appInfo.packageName;
                    if (!packageName.equals(defaultPackage)) {
                        if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            packages.add(packageName);
                        } else {
                            String className = resolveInfo.activityInfo.name;
                            int i = packageManager
                                    .getComponentEnabledSetting(new ComponentName(
                                            packageName, className));
                            if (i != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                                packages.add(packageName);
                            }
                        }
                    } else {
                        // the default player wins as soon as it is found
                        savePlayer(context, packageName);
                        return getPrefs(context).getString("music_player", "");
                    }
                }
                if (packages.size() == 0) {
                    packages.add(defaultPackage);
                }
                savePlayer(context, (String) packages.get(0));
                return getPrefs(context).getString("music_player", "");
            }
        } catch (Exception e) {
        }
        return pkgName;
    }
}
