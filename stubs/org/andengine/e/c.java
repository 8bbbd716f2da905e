// Stands in for the obfuscated game engine's OnCreateSceneCallback (AndEngine).
package org.andengine.e;

public interface c {

	/** onCreateSceneFinished(scene) */
	void a(org.andengine.c.d.e scene);
}
