// Stands in for the obfuscated game engine's OnPopulateSceneCallback (AndEngine).
package org.andengine.e;

public interface d {

	/** onPopulateSceneFinished() */
	void a();
}
