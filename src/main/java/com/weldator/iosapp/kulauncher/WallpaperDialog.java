/*
 * Bottom dialog that previews a wallpaper image and lets the user apply it. showImage builds the
 * content: the preview, loaded by the image loader when given a URL string, and a title chosen by
 * target. It also adds a cancel button and a set button that opens the options dialog. The chosen
 * option stores a preference value through applyWallpaper. dismiss releases the preview and
 * recycles wallpaperBitmap, so the dialog owns that bitmap once it is set. context,
 * progressDialog, optionsDialog, wallpaperBitmap and pendingTarget are shared with the listeners
 * and tasks that act on this dialog.
 */
package com.weldator.iosapp.kulauncher;

import a.a.a.a.d;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f.a.b.c.b;
import com.f.a.b.e_2;
import com.f.a.b.f_2;

public final class WallpaperDialog extends BottomDialog {
    Bitmap wallpaperBitmap;

    Context context;
    Dialog progressDialog;
    d imageView;
    BottomDialog optionsDialog;

    public int target = -1;
    String pendingTarget = "";

    private String currentUrl = "";
    private com.f.a.b.d_2 displayOptions;
    private f_2 imageLoader;
    
    public WallpaperDialog(Context context) {
    	// The byte argument only selects the second constructor; its value is never read.
    	this(context, (byte) 0);
    }

    public WallpaperDialog(Context context, byte unused) {
        super(context, R.style.Theme_Lacker);
        
        this.context = context;

        e_2 builder = new e_2();
        builder.j = com.f.a.b.a.e.d;
        builder.a = R.drawable.grid_load_empty;
        builder.b = R.drawable.grid_load_empty;
        builder.c = R.drawable.grid_load_empty;
        builder.g = true;
        builder.h = true;
        builder.i = true;
        builder.m = true;
        
        e_2 config = builder.a(Bitmap.Config.ARGB_8888);
        config.q = new b();
        com.f.a.b.d_2 displayIfnos = config.a();
        
        displayOptions = displayIfnos;
        imageLoader = f_2.a();
    }
    
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void showImage(String data, boolean animate) {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_lockscreen_layout, null);
        ImageView imageView_ = (ImageView) contentView.findViewById(R.id.lockscreen_imageview);
        LinearLayout loading = (LinearLayout) contentView.findViewById(R.id.lockscreen_loading);

        if ((Object) data instanceof Bitmap) {
            imageView_.setImageBitmap((Bitmap) (Object) data);
        } else if (data instanceof String) {
            // currentUrl keeps the last requested URL; the listener shows the loading layout, then
            // the prepared bitmap.
            currentUrl = (String) data;
            imageLoader.a(currentUrl, displayOptions, new WallpaperLoadListener(this, loading, imageView_));
        }

        imageView = new d(imageView_);
        imageView.a(ImageView.ScaleType.CENTER_CROP);
        imageView.a(animate);

        TextView title = (TextView) contentView.findViewById(R.id.long_pop_dialog_title);
        
        // A negative target, including the default -1, gets the set-wallpaper title; 0 or above
        // gets the lock-screen title.
        if (target < 0) {
            title.setText(R.string.set_wallpaper);
        } else {
            title.setText(R.string.lock_screen);
        }

        Button cancelButton = (Button) contentView.findViewById(R.id.long_pop_dialog_btn1);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        Button setButton = (Button) contentView.findViewById(R.id.long_pop_dialog_btn2);
        setButton.setOnClickListener(new ShowDialogClickListener(this));
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        
        if (imageView != null) {
            imageView.a();
        }
        
        // Nulling after recycle means a second dismiss skips the bitmap.
        if (wallpaperBitmap != null) {
            wallpaperBitmap.recycle();
            wallpaperBitmap = null;
        }
    }

    void applyWallpaper(String url, int alpha) {
        // A null or empty key, as the cancel entry produces, stores nothing.
        if (url == null || url.equals("")) {
            return;
        }

        // "Both" also stores the value under the launcher and background keys
        if (url.equals("conf_both_wallpaper")) {
            // After these two recursive calls the method continues, so the value is also stored
            // under conf_both_wallpaper itself: three writes in all.
            applyWallpaper("conf_launcher_wallpaper", alpha);
            applyWallpaper("_wallpaperbg", alpha);
        }

        // A negative value is stored as 255; for example, applyWallpaper("_wallpaperbg", -1) saves
        // 255.
        if (alpha < 0) {
            alpha = 255;
        }

        PreferenceHelper.putInt2(context, url, alpha);
    }
}
