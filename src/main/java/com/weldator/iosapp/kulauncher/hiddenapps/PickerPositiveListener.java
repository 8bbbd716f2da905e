package com.weldator.iosapp.kulauncher.hiddenapps;

import android.content.DialogInterface;

import com.weldator.iosapp.kulauncher.AppIcon;
import com.weldator.iosapp.kulauncher.Home;
import com.weldator.iosapp.kulauncher.ItemContainer;

import java.util.Vector;

/**
 * OK in the add dialog: a newly checked app leaves the dock, its page or its folder and is stored
 * with location -1 (hidden); an unchecked hidden app goes back to the first free slot.
 */
final class PickerPositiveListener implements DialogInterface.OnClickListener {

    final AppsToHidden activity;

    PickerPositiveListener(AppsToHidden activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Home home = activity.launcher;
        Vector folders = home.collectIcons(true, false);
        for (int i = 0; i < activity.candidateApps.size(); i++) {
            AppIcon icon = (AppIcon) activity.candidateApps.get(i);
            if (icon.selected == icon.installed) {
                continue;
            }
            if (icon.selected) {
                home.removeIcon2(icon);
                for (int j = 0; j < folders.size(); j++) {
                    Object folder = folders.get(j);
                    if (folder instanceof ItemContainer && ((ItemContainer) folder).containsItem(icon)) {
                        ItemContainer container = (ItemContainer) folder;
                        container.replaceItemAt(container.asList().indexOf(icon), null);
                        container.compact();
                        home.updateFolderIcon(container);
                    }
                }
                home.launcherDb.setItemLocation(icon, -1);
            } else {
                home.addAppToWorkspace(icon);
            }
        }
        activity.candidateApps.clear();
        activity.clearPicker();
        activity.reloadHiddenApps();
    }
}
