/*
 * Plain holder filled in by SearchList; the constructor argument is ignored.
 */
package com.weldator.iosapp.kulauncher;

/** A section of the search results: rows start (inclusive) to end (exclusive), and its title. */
public final class SearchGroup {

	public int start;
	public int end;
	public String title;

	public SearchGroup(byte unused) {
	}
}
