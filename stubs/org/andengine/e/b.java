// Stands in for the obfuscated game engine's OnCreateResourcesCallback (AndEngine).
package org.andengine.e;

public interface b {

	/** onCreateResourcesFinished() */
	void a();
}
