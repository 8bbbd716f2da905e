// Stands in for the obfuscated Universal-Image-Loader ImageScaleType (enum constants in the
// library's order), handing on to com.nostra13.universalimageloader.core.assist.ImageScaleType.
package com.f.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class e {

	public static final e a = new e(ImageScaleType.NONE);
	public static final e b = new e(ImageScaleType.NONE_SAFE);
	public static final e c = new e(ImageScaleType.IN_SAMPLE_POWER_OF_2);
	public static final e d = new e(ImageScaleType.IN_SAMPLE_INT);
	public static final e e = new e(ImageScaleType.EXACTLY);
	public static final e f = new e(ImageScaleType.EXACTLY_STRETCHED);

	public final ImageScaleType real;

	private e(ImageScaleType real) {
		this.real = real;
	}
}
