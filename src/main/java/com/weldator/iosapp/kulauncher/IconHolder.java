/*
 * Holds one search row; only kind and title are set by the constructor, and the rest stay null, 0
 * or false until assigned.
 */
package com.weldator.iosapp.kulauncher;

import android.graphics.Bitmap;

/**
 * One row of the search results. kind 1 is a group title row, kind 0 a result; type says what a
 * result opens (0 web, 1 e-mail, 2 contact, 3 app, 4 message, 5 music) and tag holds what it
 * opens.
 */
public final class IconHolder {

	/**
	 * The only final field, so a row cannot switch between title and result once built.
	 */
	public final int kind;
	public String title;
	public String subtitle;
	public String name;
	public String groupName;
	public int type;
	public Object tag;
	public Bitmap bitmap;
	public Bitmap iconBitmap;
	public boolean infoOnly;
	public boolean needsLocate;

	public IconHolder(int kind, String text) {
		this.kind = kind;
		this.title = text;
	}
}
