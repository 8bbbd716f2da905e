/*
 * Takes a bitmap loaded from a content Uri and rotates it by the orientation MediaStore records
 * for that Uri. It then passes the result through BitmapUtils.prepareWallpaper and shows it in the
 * target ImageView.
 */
package com.weldator.iosapp.lockscreen;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.f.a.b.f.c;
import com.weldator.iosapp.common.util.BitmapUtils;

final class RotatingImageLoadListener extends c {
	final WallpaperPreviewDialog owner;
	final Object source;
	final ImageView target;

	RotatingImageLoadListener(WallpaperPreviewDialog owner, Object source, ImageView target) {
		this.owner = owner;
		this.source = source; // Uri
		this.target = target;
	}

	@Override
	public final void a(Bitmap bitmap) {
		Cursor cursor = MediaStore.Images.Media.query(owner.context
				.getContentResolver(), (Uri) source,
				(new String[] { "orientation" }));
		// Stays 0 when the query gives no cursor, no first row or no orientation column, so the
		// bitmap is then left unrotated.
		int orientation = 0;
		if (cursor != null) {
			int column = cursor.getColumnIndex("orientation");
			if (cursor.moveToFirst() && column >= 0) {
				orientation = cursor.getInt(column);
			}
		}
		
		if (bitmap != null) {
			if (orientation != 0) {
				Matrix matrix = new Matrix();
				// For example, an orientation of 90 turns a 4000x3000 bitmap into a 3000x4000 one;
				// the true flag filters while resampling.
				matrix.postRotate(orientation);
				bitmap = Bitmap.createBitmap(
						bitmap, 0, 0,
						bitmap.getWidth(),
						bitmap.getHeight(), matrix,
						true);
			}
		} else {
			bitmap = null;
		}
		bitmap = BitmapUtils.prepareWallpaper(owner.context, bitmap,
				false);
		target.setImageBitmap(bitmap);
	}

}
