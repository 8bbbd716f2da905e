/*
 * Four int constants numbered from 1. values() returns a copy of them in that order, so callers
 * cannot change the shared array.
 */
package com.weldator.iosapp.kulauncher;

/** Download state of a recommend tile (1-based; StateIndexMap maps them to switch cases). */
public final class DownloadState {

	public static final int NOT_STARTED = 1;
	public static final int DOWNLOADING = 2;
	public static final int PAUSED = 3;
	public static final int FINISHED = 4;

	private static final int[] VALUES = { NOT_STARTED, DOWNLOADING, PAUSED, FINISHED };

	public static int[] values() {
		return VALUES.clone();
	}
}
