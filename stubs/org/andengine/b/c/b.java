// Stands in for the obfuscated game engine's EngineOptions (AndEngine): orientation, resolution
// policy, camera and render options.
package org.andengine.b.c;

public class b {

	public final e orientation;
	public final org.andengine.b.c.a.c resolutionPolicy;
	public final org.andengine.b.a.c camera;
	/** render options */
	public final d e = new d();

	public b(e orientation, org.andengine.b.c.a.c resolutionPolicy, org.andengine.b.a.c camera) {
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}
}
