// Stands in for the obfuscated Universal-Image-Loader Md5FileNameGenerator, handing on to
// com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator.
package com.f.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c {

	public final FileNameGenerator real = new Md5FileNameGenerator();
}
