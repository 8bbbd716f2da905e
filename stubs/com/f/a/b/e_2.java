// Stands in for the obfuscated Universal-Image-Loader DisplayImageOptions.Builder, whose setters
// were written as fields; a() builds the com.nostra13.universalimageloader DisplayImageOptions.
package com.f.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class e_2 {

	/** showImageOnLoading */
	public int a;
	/** showImageForEmptyUri */
	public int b;
	/** showImageOnFail */
	public int c;
	/** resetViewBeforeLoading */
	public boolean g;
	/** cacheInMemory */
	public boolean h;
	/** cacheOnDisk */
	public boolean i;
	/** imageScaleType; the library's default when unset */
	public com.f.a.b.a.e j;
	/** considerExifParams */
	public boolean m;
	/** displayer; the library's default when unset */
	public com.f.a.b.c.b q;

	private Bitmap.Config bitmapConfig;

	/** bitmapConfig(Bitmap.Config) */
	public e_2 a(Bitmap.Config config) {
		// A null config is accepted here and skipped at build, keeping the default, while the
		// library's bitmapConfig(null) throws IllegalArgumentException.
		bitmapConfig = config;
		return this;
	}

	/** build() */
	public d_2 a() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(a).showImageForEmptyUri(b).showImageOnFail(c)
				.resetViewBeforeLoading(g).cacheInMemory(h).cacheOnDisk(i)
				.considerExifParams(m);
		if (j != null) {
			builder.imageScaleType(j.real);
		}
		if (q != null) {
			builder.displayer(q.real);
		}
		if (bitmapConfig != null) {
			builder.bitmapConfig(bitmapConfig);
		}
		return new d_2(builder.build());
	}
}
