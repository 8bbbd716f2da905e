// Stands in for the obfuscated game engine's EngineRenderer (AndEngine): passes the surface events
// to its listener and lets the engine update once a frame. It draws nothing.
package org.andengine.opengl.e;

import android.os.SystemClock;

public class g {

	final org.andengine.b.a_2 engine;
	final h listener;
	private long lastFrame = -1;

	public g(org.andengine.b.a_2 engine, a_2 configChooser, h listener) {
		this.engine = engine;
		this.listener = listener;
	}

	public void onSurfaceCreated() {
		listener.onSurfaceCreated();
	}

	public void onSurfaceChanged(int width, int height) {
		listener.onSurfaceChanged(width, height);
	}

	public void onDrawFrame() {
		long now = SystemClock.uptimeMillis();
		float seconds = lastFrame < 0 ? 0 : (now - lastFrame) / 1000f;
		lastFrame = now;
		engine.onUpdate(seconds);
	}
}
