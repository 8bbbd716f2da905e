/*
 * Returns query's length when source contains it, ignoring case, and 0 otherwise; a null source
 * gives 0.
 */
package com.weldator.iosapp.kulauncher;

public final class MatchUtils {
	public static int matchLength(String source, String query) {
		if (source == null
				|| !source.toLowerCase().contains(query.toLowerCase())) {
			return 0;
		}

		return query.length();
	}
}
