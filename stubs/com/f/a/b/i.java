// Stands in for the obfuscated Universal-Image-Loader ImageLoaderConfiguration.Builder, handing on
// to com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder.
package com.f.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class i {

	/** denyCacheImageMultipleSizesInMemory, written as a field; applied at b() */
	public boolean b;

	private final ImageLoaderConfiguration.Builder builder;

	public i(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** threadPriority(Thread.NORM_PRIORITY - 2) */
	public i a() {
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		return this;
	}

	/** diskCacheFileNameGenerator(FileNameGenerator) */
	public i a(com.f.a.a.a.b.c generator) {
		builder.diskCacheFileNameGenerator(generator.real);
		return this;
	}

	/** tasksProcessingOrder(QueueProcessingType) */
	public i a(com.f.a.b.a.h type) {
		builder.tasksProcessingOrder(type.real);
		return this;
	}

	/** build() */
	public g_2 b() {
		if (b) {
			builder.denyCacheImageMultipleSizesInMemory();
		}
		return new g_2(builder.build());
	}
}
