// Stands in for the obfuscated game engine's LoopEntityModifier (AndEngine): keeps the sequence it
// repeats.
package org.andengine.c.a;

public class e {

	public final g sequence;

	public e(g sequence) {
		this.sequence = sequence;
	}
}
