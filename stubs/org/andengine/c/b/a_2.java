// Stands in for the obfuscated game engine's SpriteParticleSystem (AndEngine): keeps its emitter,
// texture region, initializers and modifiers and whether it spawns. Its rate and particle count
// were constant at the call site and are not passed. It draws nothing.
package org.andengine.c.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 extends org.andengine.c.a_2 {

	public final org.andengine.c.b.a.c emitter;
	public final org.andengine.opengl.c.c.c region;
	public final List<Object> initializers = new ArrayList<Object>();
	public final List<Object> modifiers = new ArrayList<Object>();
	/** particles spawn */
	public boolean j = true;

	public a_2(org.andengine.c.b.a.c emitter, org.andengine.opengl.c.c.c region,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		this.emitter = emitter;
		this.region = region;
	}

	/** addParticleInitializer */
	public void a(org.andengine.c.b.b.d initializer) {
		initializers.add(initializer);
	}

	/** addParticleModifier */
	public void a(org.andengine.c.b.c.c modifier) {
		modifiers.add(modifier);
	}

	/** addParticleModifier */
	public void a(org.andengine.c.b.c.e modifier) {
		modifiers.add(modifier);
	}

	/** addParticleModifier */
	public void a(org.andengine.c.b.c.f modifier) {
		modifiers.add(modifier);
	}
}
