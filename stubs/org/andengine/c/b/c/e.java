// Stands in for one of the obfuscated game engine's particle modifiers (AndEngine); its arguments
// were constant at the call site and are not passed. The stand-in only keeps its place in the
// particle system.
package org.andengine.c.b.c;

public class e {
}
