/*
 * Data holder for one theme; ThemeListLoader fills it and the preview activities receive it
 * through an intent extra.
 */
package com.weldator.themestore.theme;

public final class ThemeInfo extends BaseInfo {

	public boolean isPro;
	public String previewType;

	String version;
	String size;
	String description;
	public String title;
	public String packageName;
	public String[] images;
	public String thumbnailUrl;
	public String downloadUrl;
	public String[] previewImages;
}
