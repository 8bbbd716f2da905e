// Stands in for the obfuscated Universal-Image-Loader ImageLoader, handing on to
// com.nostra13.universalimageloader.core.ImageLoader.
package com.f.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class f_2 {

	private static final f_2 INSTANCE = new f_2();

	private final ImageLoader loader = ImageLoader.getInstance();

	private f_2() {
	}

	/** getInstance() */
	public static f_2 a() {
		return INSTANCE;
	}

	/** init(ImageLoaderConfiguration) */
	public void a(g_2 configuration) {
		loader.init(configuration.real);
	}

	/** displayImage(String, ImageView, DisplayImageOptions) */
	public void a(String uri, ImageView imageView, d_2 options) {
		loader.displayImage(uri, imageView, options == null ? null : options.real);
	}

	/** loadImage(String, DisplayImageOptions, ImageLoadingListener) */
	public void a(String uri, d_2 options, com.f.a.b.f.c listener) {
		loader.loadImage(uri, options == null ? null : options.real, listener);
	}

	/** isInited() */
	public boolean b() {
		return loader.isInited();
	}

	/** stop() */
	public void c() {
		loader.stop();
	}
}
