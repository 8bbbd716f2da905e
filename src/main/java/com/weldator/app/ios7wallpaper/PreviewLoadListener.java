/*
 * Image-loader callback created by showPreview. a(String, View) shows the progress layout.
 * a(Bitmap) hides it and works out a target size whose height equals the screen height and whose
 * width is at least the screen width, keeping the bitmap's aspect ratio. It then redraws the
 * bitmap centered into a new bitmap of that size, recycles the original and shows the result. A
 * missing bitmap or context clears the image.
 */
package com.weldator.app.ios7wallpaper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class PreviewLoadListener extends com.f.a.b.f.c
{
  final PreviewDialog preview;
  final LinearLayout progress;
  final ImageView imageView;
  PreviewLoadListener(PreviewDialog preview, LinearLayout progress,
      ImageView imageView)
  {
    super();
    this.preview = preview;
    this.progress = progress;
    this.imageView = imageView;
  }
  @Override
  public final void a(String imageUri, View view)
  {
    super.a(imageUri, view);
    this.progress.setVisibility(View.VISIBLE);
  }
	@Override
	public final void a(Bitmap bitmap) {
		this.progress.setVisibility(View.GONE);

		Context context = preview.context2;
		if ((bitmap) != null && context != null) {
			Resources resources = (context.getResources());
			DisplayMetrics displayMetrics = (resources.getDisplayMetrics());
			int height = (displayMetrics.widthPixels);
			int width = (displayMetrics.heightPixels);

			int bitmapWidth = (bitmap.getWidth());
			int bitmapHeight = (bitmap.getHeight());

			Point size = new Point(bitmapWidth, bitmapHeight);

			Point screenSize = new Point();
			DisplayMetrics displayMetrics2 = (context.getResources()
					.getDisplayMetrics());
			(screenSize).x = (displayMetrics2.widthPixels);
			(screenSize).y = (displayMetrics2.heightPixels);
			// A zero-width or zero-height bitmap has no usable ratio, so the target falls back to
			// the screen size.
			if (!(size.x == 0 || size.y == 0)) {
				// First match the screen height: a 2000 by 1500 bitmap on a 1080 by 1920 screen
				// gives ratio 1.28 and a width of 2560, so the size becomes 2560 by 1920.
				if (!(Boolean) (size.y == screenSize.y)) {
					int sizeY = (screenSize.y);
					float heightRatio = (float) sizeY / (float) (size.y);

					int newWidth = (int) (heightRatio * (float) ((size).x) + 0.5F);
					int sizeY1 = screenSize.y;
					size.set(newWidth, sizeY1);
				}

				// If still narrower than the screen, scale up to the screen width: 480 by 1920 on
				// a 1080-wide screen gives ratio 2.25 and a size of 1080 by 4320. After both
				// steps, each side covers the screen.
				if (!(Boolean) (size.x >= screenSize.x)) {
					int screenX = (screenSize.x);
					float widthRatio = (float) screenX / (float) (size.x);
					int newX = screenSize.x;
					int newHeight = (int) (widthRatio * (float) ((size).y) + 0.5F);
					size.set(newX, (newHeight));
				}
			} else {
				size = screenSize;
			}

			int targetWidth = (size.x);
			int targetHeight = (size.y);

			Matrix matrix = new Matrix();
			// A recycled bitmap can't be drawn, so it yields a cleared image instead.
			if (!((Boolean) (bitmap == null) || (bitmap.isRecycled()))) {
				// Scale the bitmap so that it fills the target size and is centered.
				int srcWidth = (bitmap.getWidth());
				int srcHeight = (bitmap.getHeight());
				Point srcSize = new Point(srcWidth, srcHeight);
				// A bitmap already at the target size is shown unchanged, with no copy and no
				// recycle.
				if (!(Boolean) ((srcSize).equals(targetWidth, targetHeight))) {
					int widthCross = srcWidth * targetHeight;
					float offsetX = 0.0F;
					float offsetY = 0.0F;
					float scale;
					// Cross-multiplying compares the aspect ratios without division. If the source
					// is relatively wider, it is scaled to the target height and the sides are
					// cropped evenly. Otherwise it is scaled to the target width and cropped top
					// and bottom, e.g. 480 by 1920 into 1080 by 4320 gives scale 2.25 and offsetY
					// 0.
					if ((Boolean) (widthCross > targetWidth * srcHeight)) {
						scale = (float) targetHeight / (float) srcHeight;
						int fullWidth = targetWidth;
						float scaledWidth = (float) (srcWidth) * scale;
						offsetX = ((float) fullWidth - scaledWidth) * 0.5F;
					} else {
						scale = (float) targetWidth / (float) srcWidth;
						int fullHeight = targetHeight;
						float scaledHeight = (float) (srcHeight) * scale;
						offsetY = ((float) fullHeight - scaledHeight) * 0.5F;
					}

					// Scale and center the bitmap within the target size.
					matrix.setScale(scale, scale);
					// Offsets are rounded by adding 0.5 and truncating; a negative offset shifts
					// the image left or up, which is what crops it.
					matrix.postTranslate((int) (offsetX + 0.5F),
							(int) (offsetY + 0.5F));
					Bitmap scaled = Bitmap.createBitmap((targetWidth), (targetHeight),
							Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(scaled);

					canvas.drawBitmap((Bitmap) bitmap, (Matrix) matrix, null);
					// Recycle the old bitmap.
					bitmap.recycle();
					bitmap = scaled;
				}
			} else {
				bitmap = null;
			}
		} else {
			// With no bitmap or no context, the ImageView gets null and shows nothing.
			bitmap = null;
		}

		// Show the resized bitmap.
		imageView.setImageBitmap(bitmap);
	}
}
