/*
 * Background task that writes every icon's page position to the launcher database in a single
 * transaction. Icons come from Home.getIconsByPage as one Vector per page. Empty folders are
 * deleted, and each folder's children are placed in that folder. After it finishes, Home is told
 * the positions were saved.
 */
package com.weldator.iosapp.kulauncher;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

final class PendingItemsSaveTask extends AsyncTask
{
    private Vector pendingItems;
    private WeakReference homeRef;

    /**
     * Returns at once when Home has already been collected, so nothing is written and
     * onPostExecute does nothing.
     */
    protected final Object doInBackground(Object aobj[])
    {
        Home launcher = (Home)homeRef.get();
        if(launcher != null)
        {
            // No success mark is set before a cancel, so ending the transaction early rolls back
            // every write made so far.
            launcher.launcherDb.database.beginTransaction();
            for(int i = 0; i < pendingItems.size(); i++)
            {
                Vector vector = (Vector)pendingItems.get(i);
                int j = 0;
                while(j < vector.size()) 
                {
                    if(isCancelled())
                    {
                        launcher.launcherDb.database.endTransaction();
                        return null;
                    }
                    AppIcon item = (AppIcon)vector.get(j);
                    if(item != null)
                    {
                        // The empty folder is removed from the page list, and continue skips j++,
                        // because the removal shifts the next item into slot j.
                        if((item instanceof ItemContainer) && ((ItemContainer)item).size() == 0)
                        {
                            vector.remove(item);
                            launcher.launcherDb.deleteFolder((ItemContainer)item);
                            continue;
                        } else
                        {
                            // Position is the page index times icons per page plus the slot; with
                            // 20 per page, page 1 slot 3 gives 23.
                            int k = i * ScreenLayout.defaultIconCount + j;
                            launcher.launcherDb.setItemLocation(item, k);
                            if(item instanceof ItemContainer)
                            {
                                ItemContainer folder = (ItemContainer)item;
                                List list = folder.asList();
                                int l = 0;
                                while(l < list.size()) 
                                {
                                    if(isCancelled())
                                    {
                                        launcher.launcherDb.database.endTransaction();
                                        return null;
                                    }
                                    AppIcon child = (AppIcon)list.get(l);
                                    if(child != null)
                                        launcher.launcherDb.placeItemInFolder(child, folder.containerId, child.cellCol);
                                    l++;
                                }
                            }
                        }
                    }
                    j++;
                }
                // Empties each page list once it is written, so the same lists are not saved
                // twice.
                vector.clear();
            }

            // Commits only after every page has been processed.
            launcher.launcherDb.database.setTransactionSuccessful();
            launcher.launcherDb.database.endTransaction();
            pendingItems.clear();
        }
        return null;
    }

    protected final void onPostExecute(Object aobj)
    {
        Home launcher = (Home)homeRef.get();
        if(launcher != null)
            Home.onPositionsSaved(launcher);
    }

    public PendingItemsSaveTask(Home launcher)
    {
        pendingItems = new Vector();
        homeRef = new WeakReference(launcher);
        // Replaces the empty Vector made above with the launcher's current per-page lists, so the
        // save reflects the layout at construction time.
        pendingItems = launcher.getIconsByPage();
    }
}
