/*
 * Opens the bundled category database through CategoryDatabase and checks that known packages map
 * to their ScreenMode category, with an unlisted package falling back to CATEGORY_OTHER.
 */
package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first-run folders rest on this lookup: bundled raw/local_category, keyed by the salted package hash. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDatabaseTest {

	@Test
	public void packagesMapToTheirFolderCategory() {
		SQLiteDatabase db = CategoryDatabase.openDatabase(RuntimeEnvironment.getApplication());
		// The finally block closes the database even when an assertion fails.
		try {
			assertEquals(ScreenMode.CATEGORY_1, CategoryDatabase.getCategory(db, "com.android.calculator2"));
			assertEquals(ScreenMode.CATEGORY_5, CategoryDatabase.getCategory(db, "com.android.mms"));
			assertEquals(ScreenMode.CATEGORY_6, CategoryDatabase.getCategory(db, "com.android.music"));
			assertEquals(ScreenMode.CATEGORY_OTHER, CategoryDatabase.getCategory(db, "com.example.unknown"));
		} finally {
			CategoryDatabase.closeDatabase(db);
		}
	}
}
