/*
 * Holds constants only: each CATEGORY_10x alias gives the category for code 10x, so code 103
 * resolves to CATEGORY_4, value 4; value 3 has no constant, and CATEGORY_OTHER is 0.
 */
package com.weldator.iosapp.kulauncher;

/**
 * App categories of the bundled category database (raw/local_category). CategoryDatabase maps a
 * row's code 101..106 to a category, AppLoader puts each category into its default folder.
 */
public final class ScreenMode {

	public static final int CATEGORY_OTHER = 0;
	/** Tools. */
	public static final int CATEGORY_1 = 1;
	/** Games. */
	public static final int CATEGORY_2 = 2;
	/** Everyday apps. */
	public static final int CATEGORY_4 = 4;
	/** Social apps. */
	public static final int CATEGORY_5 = 5;
	/** Media. */
	public static final int CATEGORY_6 = 6;
	/** Life. */
	public static final int CATEGORY_7 = 7;

	public static final int CATEGORY_101 = CATEGORY_1;
	public static final int CATEGORY_102 = CATEGORY_2;
	public static final int CATEGORY_103 = CATEGORY_4;
	public static final int CATEGORY_104 = CATEGORY_5;
	public static final int CATEGORY_105 = CATEGORY_6;
	public static final int CATEGORY_106 = CATEGORY_7;
}
