/*
 * Wraps Base64.decode with DEFAULT flags. Malformed input throws IllegalArgumentException.
 */
package com.weldator.ku3d.utils;

import android.util.Base64;

/**
 * Turns the text form of an embedded texture (Base64) back into its bytes.
 */
public final class StringCodec {
	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
