/*
 * Dialog that previews a candidate wallpaper given either as a Bitmap or as a content Uri, and
 * wires its Cancel and OK buttons to DismissClickListener and SetWallpaperClickListener. Its
 * package-visible fields (context, selectedIndex, photoAttacher, wallpaperBitmap, progressDialog)
 * are shared state that those listeners, RotatingImageLoadListener and WallpaperSaveTask read and
 * write. createPreviewView must run before OK is pressed, because the save reads its bitmap from
 * the attacher created there.
 */
package com.weldator.iosapp.lockscreen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.a.b.d_2;
import com.f.a.b.e_2;
import com.f.a.b.f_2;

public final class WallpaperPreviewDialog extends BottomDialog {

	Bitmap wallpaperBitmap;
	int selectedIndex;
	Dialog progressDialog;
	Context context;
	a.a.a.a.d photoAttacher;
	private d_2 displayOptions;
	private f_2 imageLoader;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public WallpaperPreviewDialog(Context context, byte mode) {
		super(context);
		// -1 means no index was chosen; in that case createPreviewView shows the
		// wallpaperchooser_dialog_dragandzoom label and SetWallpaperClickListener stores 255.
		selectedIndex = -1;
		this.context = context;

		e_2 builder = new e_2();
		builder.j = com.f.a.b.a.e.b;
		builder.a = R.drawable.ic_stub;
		builder.b = R.drawable.ic_stub;
		builder.c = R.drawable.ic_stub;
		builder.h = true;
		builder.i = true;
		builder.m = true;
		displayOptions = builder.a(
				android.graphics.Bitmap.Config.ARGB_8888).a();

		imageLoader = f_2.a();

	}

	public WallpaperPreviewDialog(Context context) {
		this(context, (byte) 0);
	}

	/**
	 * 
	 * @param object
	 *            Uri or Bitmap
	 * @param zoom
	 *            flag forwarded to the photo view attacher
	 */
	final View createPreviewView(Object object, boolean zoom) {
		View layout = getLayoutInflater().inflate(R.layout.wallpaper_preview_dialog,
				null);
		ImageView preview = (ImageView) layout
				.findViewById(R.id.wallpaper_preview_dialog_image_view);
		// A Bitmap is set directly. A Uri is handed to imageLoader with a
		// RotatingImageLoadListener, which sets the view itself. Any other object leaves the
		// preview unset.
		if (object instanceof Bitmap) {
			preview.setImageBitmap((Bitmap) object);
		} else if (object instanceof Uri) {
			imageLoader.a(((Uri) object).toString(), null, new RotatingImageLoadListener(
					this, object, preview));
		}
		// A new attacher is created on every call, replacing the one SetWallpaperClickListener and
		// dismiss would otherwise use.
		photoAttacher = new a.a.a.a.d(preview);
		photoAttacher.a(ImageView.ScaleType.CENTER_CROP);
		photoAttacher.a(zoom);

		TextView label = (TextView) layout
				.findViewById(R.id.wallpaper_preview_dialog_label_textview);
		// The label depends on selectedIndex, so that field must be set before this method is
		// called.
		if (selectedIndex < 0) {
			label.setText(R.string.wallpaperchooser_dialog_dragandzoom);
		} else {
			label.setText(R.string.wallpaperchooser_dialog_choosethiswallpaper);
		}
		Button cancel = (Button) layout.findViewById(R.id.wallpaper_preview_dialog_cancel_button);
		cancel.setOnClickListener(new DismissClickListener(this));
		Button ok = (Button) layout.findViewById(R.id.wallpaper_preview_dialog_ok_button);
		ok.setOnClickListener(new SetWallpaperClickListener(this));
		return layout;
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		// The null check covers a dismiss before createPreviewView has ever created an attacher.
		if (photoAttacher != null)
			photoAttacher.a();
	}
}
