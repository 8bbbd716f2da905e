// Stands in for the obfuscated game engine's IInputStreamOpener (AndEngine).
package org.andengine.f.a.a.a;

import java.io.IOException;
import java.io.InputStream;

public interface a_2 {

	/** open() */
	InputStream a() throws IOException;
}
