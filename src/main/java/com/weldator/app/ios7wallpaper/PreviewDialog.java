/*
 * Full-screen dialog that previews one wallpaper before it is applied. The constructor builds
 * display options with an e_2 builder and keeps the f_2 returned by f_2.a(). showPreview inflates
 * the layout, starts loading the given string with a PreviewLoadListener, wraps the ImageView in
 * an a.a.a.a.d, and wires cancel to DismissClickListener and set to SetWallpaperClickListener. The
 * listeners and save tasks read source, context2 and imageAttacher from this dialog, and dismiss
 * releases what showPreview set up.
 */
package com.weldator.app.ios7wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.f.a.b.d_2;
import com.f.a.b.e_2;
import com.f.a.b.f_2;

public final class PreviewDialog extends BottomMenuDialog
{
  /**
   * Compared in SetWallpaperClickListener against "livewallpaper_assets" and
   * "livewallpaper_local"; the default "" matches neither, so Set does nothing until a caller
   * assigns one of them.
   */
  String source = "";
  /**
   * Read by PreviewLoadListener for display metrics and by the save tasks for the files directory
   * and preferences; the tasks cast it to Activity, so it must be one.
   */
  Context context2;
  private Bitmap cachedBitmap;
  private d_2 displayOptions;
  private f_2 imageLoader;
  /**
   * Package-visible so SetWallpaperClickListener can call f() on it; null until showPreview runs.
   */
  a.a.a.a.d imageAttacher;
  
  public PreviewDialog(Context context)
  {
    // Uses R.style.Dialog_Fullscreen as the default theme.
    this(context, R.style.Dialog_Fullscreen);
  }
  public PreviewDialog(Context context, int themeResId) {
    super(context, themeResId);
    context2=context;
    e_2 builder = new e_2();
		builder.j = (com.f.a.b.a.e.d);
		builder.g = true;
		builder.h = true;
		builder.i = true;
		builder.m = true;
		builder = builder.a((Bitmap.Config.ARGB_8888));
		com.f.a.b.c.b displayImage = new com.f.a.b.c.b();
		builder.q = displayImage;
		displayOptions = builder.a();
		imageLoader = f_2.a();
  }
  
  @Override protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  /**
   * @param wallpaper Asset path of the wallpaper to preview.
   */
  public final void showPreview(String wallpaper,boolean scrollable)
  {
    View view = getLayoutInflater().inflate(R.layout.default_wallpaper_preview, null);
    final ImageView imageView = (ImageView) view.findViewById(R.id.wp_preview);
    final LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.loading);
    
    if ((Object) wallpaper instanceof Bitmap) {
    	imageView.setImageBitmap((Bitmap) (Object) wallpaper);
   } else if (wallpaper instanceof String) {
  		// The listener hides the loading layout and puts the resized result into imageView once it
  		// receives a bitmap.
  		imageLoader.a((String)wallpaper,displayOptions,new PreviewLoadListener(this, linearLayout, imageView));
    }
    imageAttacher=new a.a.a.a.d(imageView);
    imageAttacher.a(ImageView.ScaleType.CENTER_CROP);
    imageAttacher.a((scrollable));
    Button cancelButton = (Button) view.findViewById(R.id.cancel);
    cancelButton.setOnClickListener(new DismissClickListener(this));
    Button setButton = (Button) view.findViewById(R.id.set);
    setButton.setOnClickListener(new SetWallpaperClickListener(this, wallpaper));
    setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
  
  /**
   * When the dialog is exiting, release the image attacher and any cached bitmap.
   */
  @Override public final void dismiss()
  {
    super.dismiss();
    // The null check covers a dismiss that comes before showPreview has created the attacher.
    if (imageAttacher!=null)imageAttacher.a();
    // Destroy the cached bitmap, if any.
    if (cachedBitmap != null)
    {
      cachedBitmap.recycle();
      cachedBitmap = null;
    }
  }

}
