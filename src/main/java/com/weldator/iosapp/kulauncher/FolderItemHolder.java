/*
 * Caches a folder row's icon and label views to skip repeated lookups.
 */
package com.weldator.iosapp.kulauncher;

import android.widget.ImageView;
import android.widget.TextView;

final class FolderItemHolder {

    public ImageView icon;
    public TextView label;
}
