// Stands in for the obfuscated Universal-Image-Loader DisplayImageOptions: holds the
// com.nostra13.universalimageloader.core.DisplayImageOptions that e_2 builds.
package com.f.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {

	final DisplayImageOptions real;

	d_2(DisplayImageOptions real) {
		this.real = real;
	}
}
