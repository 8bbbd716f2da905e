/*
 * Pairs an ImageAdapter with an ImageView slot; the constructor sets only the adapter, so
 * imageView starts null.
 */
package com.weldator.app.ios7wallpaper;

import android.widget.ImageView;

final class ImageHolder {

	final ImageAdapter wallpaper;
	ImageView imageView;

	ImageHolder(ImageAdapter wallpaper) {
		this.wallpaper = wallpaper;
	}
}
