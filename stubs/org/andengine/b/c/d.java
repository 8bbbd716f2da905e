// Stands in for the obfuscated game engine's RenderOptions (AndEngine).
package org.andengine.b.c;

public class d {

	/** multisampling */
	public boolean a;
	/** dithering */
	public boolean b;
}
