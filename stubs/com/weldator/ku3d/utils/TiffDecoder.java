package com.weldator.ku3d.utils;

/**
 * Plain stand-in for the native TIFF decoder (library "tiffdecoder") that turns a particle
 * config's embedded texture into pixels. It decodes nothing: every texture it is given comes back
 * as one transparent pixel, so a config with embedded data loads and draws no texture.
 */
public final class TiffDecoder {
	public static void nativeTiffMemory(byte[] data) {
	}

	public static int[] nativeTiffGetBytes() {
		return new int[1];
	}

	public static int nativeTiffGetWidth() {
		return 1;
	}

	public static int nativeTiffGetHeight() {
		return 1;
	}

	public static void nativeTiffClose() {
	}
}
