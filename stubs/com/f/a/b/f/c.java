// Stands in for the obfuscated Universal-Image-Loader SimpleImageLoadingListener: it is the
// com.nostra13.universalimageloader ImageLoadingListener and hands its calls on to a(uri, view)
// (onLoadingStarted) and a(bitmap) (onLoadingComplete).
package com.f.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class c implements ImageLoadingListener {

	/** onLoadingStarted(String, View) */
	public void a(String imageUri, View view) {
	}

	/** onLoadingComplete(String, View, Bitmap) */
	public void a(Bitmap loadedImage) {
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		a(imageUri, view);
	}

	/**
	 * This method is final and empty, so a subclass gets no failure callback, unlike the library's
	 * SimpleImageLoadingListener, whose onLoadingFailed it may override.
	 */
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(loadedImage);
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}
}
