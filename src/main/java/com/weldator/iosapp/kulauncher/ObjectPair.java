package com.weldator.iosapp.kulauncher;

/**
 * Simple object pair
 */
public final class ObjectPair {
	/**
	 * Mutable pair of untyped fields, both null until set.
	 */
	public Object first;
	public Object second;
}
