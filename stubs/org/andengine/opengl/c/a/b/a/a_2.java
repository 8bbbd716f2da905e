// Stands in for the obfuscated game engine's texture atlas builder (AndEngine): places the pending
// regions side by side on the atlas.
package org.andengine.opengl.c.a.b.a;

import java.util.List;

public class a_2 {

	/** build(atlas, regions) */
	public void a(org.andengine.opengl.c.a.a.a_2 atlas, List<org.andengine.opengl.c.c.c> regions) throws f {
		int x = 0;
		for (org.andengine.opengl.c.c.c region : regions) {
			region.x = x;
			region.y = 0;
			// This stub never throws f, while AndEngine's builder throws when the regions do not
			// fit the atlas.
			x += region.width;
		}
	}
}
