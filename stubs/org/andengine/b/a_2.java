// Stands in for the obfuscated game engine's Engine (AndEngine): it holds the engine options, the
// vertex-buffer and texture managers, the update handlers and the scene, and on each frame runs the
// handlers and updates the scene graph. It draws nothing.
package org.andengine.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	/** engine options */
	public final org.andengine.b.c.b d;
	/** vertex buffer object manager */
	public final org.andengine.opengl.d.e f = new org.andengine.opengl.d.e();
	/** texture manager */
	public final org.andengine.opengl.c.e g = new org.andengine.opengl.c.e();
	/** update handlers, run once a frame */
	public final List<org.andengine.c.g.c> m = new ArrayList<org.andengine.c.g.c>();
	/** the scene handed over when the game's scene is created */
	public org.andengine.c.d.e scene;
	/** set when the game resumes; frames update nothing before */
	public boolean running;

	public a_2(org.andengine.b.c.b options) {
		this.d = options;
	}

	/** One frame: the update handlers, then the scene graph and its modifiers. */
	public void onUpdate(float secondsElapsed) {
		if (!running) {
			return;
		}
		for (org.andengine.c.g.c handler : new ArrayList<org.andengine.c.g.c>(m)) {
			handler.a(secondsElapsed);
		}
		// AndEngine's Engine also updates its camera each frame; this one leaves the camera alone.
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}
}
