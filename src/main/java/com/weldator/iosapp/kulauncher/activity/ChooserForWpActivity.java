/*
 * Lists a local-wallpaper row plus one row for each activity that answers ACTION_GET_CONTENT for
 * images. A row tap sends that intent straight to the chosen activity, and the Uri it returns is
 * previewed in a WallpaperDialog. The local row opens LocalWallpaperActivity with a fade instead.
 */
package com.weldator.iosapp.kulauncher.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weldator.iosapp.common.activity.BaseActivity;
import com.weldator.iosapp.kulauncher.R;
import com.weldator.iosapp.kulauncher.WallpaperDialog;

/**
 * Wallpaper source chooser of the settings screen: the launcher's own local wallpapers, then every
 * app that picks an image. A picked image is previewed in a WallpaperDialog, which sets it.
 */
public class ChooserForWpActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Request code that matches onActivityResult to the pick started in onItemClick.
     */
    private static final int REQUEST_PICK_IMAGE = 123;

    PackageManager packageManager;
    int iconSize;
    private ChooserAdapter adapter;
    WallpaperDialog previewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooser_for_wp_layout);
        settingsTitleBar.setLeftText(R.string.ios7_settings_title);
        settingsTitleBar.setTitleText(R.string.select_wallpaper);

        packageManager = getPackageManager();
        // 40 dp in pixels: at density 2.0 this is 80.
        iconSize = (int) (getResources().getDisplayMetrics().density * 40);
        findViewById(R.id.local_wallpaper_row).setOnClickListener(this);

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");
        // The query runs once, at creation, so apps installed later appear only after the screen
        // is recreated.
        adapter = new ChooserAdapter(this, this, packageManager.queryIntentActivities(pickIntent, 0), pickIntent);
        ListView list = (ListView) findViewById(R.id.chooser_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    /**
     * Static so other classes of the package can load an app icon with this activity's
     * PackageManager.
     */
    static Drawable loadIcon(ChooserForWpActivity activity, ResolveInfo info) {
        return info.loadIcon(activity.packageManager);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, LocalWallpaperActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChooserItem item = (ChooserItem) adapter.getItem(position);
        // Copies the item's intent, so setting the component leaves the stored one unchanged; the
        // explicit component sends the pick to that one activity.
        Intent intent = new Intent(item.intent);
        intent.setComponent(new ComponentName(item.info.activityInfo.packageName, item.info.activityInfo.name));
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data may be null, for example when the pick is cancelled, so it is checked before the
        // Uri is read.
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            // A new dialog is made for each result and the field keeps only the last one.
            // showImage gets the Uri as a string and true here, while LocalWallpaperActivity
            // passes false.
            previewDialog = new WallpaperDialog(this);
            previewDialog.showImage(uri.toString(), true);
            previewDialog.show();
        }
    }
}
