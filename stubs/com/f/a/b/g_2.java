// Stands in for the obfuscated Universal-Image-Loader ImageLoaderConfiguration: holds the
// com.nostra13.universalimageloader.core.ImageLoaderConfiguration that i builds.
package com.f.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class g_2 {

	final ImageLoaderConfiguration real;

	g_2(ImageLoaderConfiguration real) {
		this.real = real;
	}
}
