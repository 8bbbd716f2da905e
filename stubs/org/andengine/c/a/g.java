// Stands in for the obfuscated game engine's SequenceEntityModifier (AndEngine): keeps its steps in
// order.
package org.andengine.c.a;

public class g {

	public final a_2[] steps;

	public g(a_2 first, a_2 second, a_2 third) {
		steps = new a_2[] { first, second, third };
	}
}
