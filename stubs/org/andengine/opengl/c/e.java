// Stands in for the obfuscated game engine's TextureManager (AndEngine): keeps the textures that
// were loaded.
package org.andengine.opengl.c;

import java.util.ArrayList;
import java.util.List;

public class e {

	public final List<Object> loaded = new ArrayList<Object>();
}
