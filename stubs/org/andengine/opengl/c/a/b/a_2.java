// Stands in for the obfuscated game engine's BuildableTextureAtlas (AndEngine): an atlas and the
// regions still to be placed on it by a builder.
package org.andengine.opengl.c.a.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	/** the atlas the regions go on */
	public final org.andengine.opengl.c.a.a.a_2 a;
	/** regions not placed yet */
	public final List<org.andengine.opengl.c.c.c> b_3 = new ArrayList<org.andengine.opengl.c.c.c>();

	public a_2(org.andengine.opengl.c.a.a.a_2 atlas) {
		this.a = atlas;
	}
}
