// Stands in for the obfuscated Universal-Image-Loader SimpleBitmapDisplayer, handing on to
// com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer.
package com.f.a.b.c;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class b {

	public final BitmapDisplayer real = new SimpleBitmapDisplayer();
}
