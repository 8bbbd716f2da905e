// Stands in for the obfuscated game engine's particle initializer (AndEngine); its arguments were
// constant at the call site and are not passed. The stand-in only keeps its place in the particle
// system.
package org.andengine.c.b.b;

public class d {
}
