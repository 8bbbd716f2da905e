// Stands in for the obfuscated game engine's EGL ConfigChooser (AndEngine): keeps whether
// multisampling was asked for. No EGL config is chosen.
package org.andengine.opengl.e;

public class a_2 {

	public final boolean multiSampling;

	public a_2(boolean multiSampling) {
		this.multiSampling = multiSampling;
	}
}
