/*
 * The config number is matched to a mode by position, so the order of the constants must not
 * change.
 */
package com.weldator.ku3d.particle;

/**
 * Emitter modes in the order of the config's emitterType number: 0 moves particles by gravity and
 * speed, 1 turns them around the source.
 */
public enum EmitterType {
	TypeGravity, TypeRadial
}
