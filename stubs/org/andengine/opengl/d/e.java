// Stands in for the obfuscated game engine's VertexBufferObjectManager (AndEngine); nothing is drawn,
// so it holds nothing.
package org.andengine.opengl.d;

public class e {
}
