// Stands in for the obfuscated game engine's ScreenOrientation (AndEngine).
package org.andengine.b.c;

public enum e {
	a
}
