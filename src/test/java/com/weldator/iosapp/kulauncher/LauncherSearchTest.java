/*
 * Exercises Home's pull-down search end to end. setUp installs eight apps through HomeRun and
 * fills fake contacts, audio and SMS inbox tables, then starts Home, so that a query for "lark"
 * matches exactly one app, contact, track and message. search() sets the text, lets 300 ms pass,
 * then waits for searchTask to be null or finished. rows() flattens the adapter into titles with
 * group headers marked by "#", and pick() clicks a row by title and returns the intent Home
 * started. The tests cover showing and hiding the search, the grouped results, each row kind's
 * intent, and locating an app on its page or inside a folder.
 */
package com.weldator.iosapp.kulauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pull-down search from Home. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSearchTest {
	Home home;

	@Before
	public void setUp() {
		for (int i = 0; i < 6; i++) {
			HomeRun.addApp("filler" + i, "Filler " + i);
		}
		HomeRun.addApp("lark", "Larkspur Notes");
		HomeRun.addApp("other", "Calendar Plus");
		HomeRun.registerTables("com.android.contacts", "media", "sms");
		HomeRun.Table.add(ContactsContract.Contacts.CONTENT_URI, "_id", 7, "display_name", "Ann Larkin", "photo_id", 0);
		// Bob Stone does not contain "lark", so only Ann Larkin should match.
		HomeRun.Table.add(ContactsContract.Contacts.CONTENT_URI, "_id", 8, "display_name", "Bob Stone", "photo_id", 0);
		HomeRun.Table.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id", 3, "artist", "Vaughan", "album", "Fields",
				"title", "The Lark Ascending", "album_id", 5, "_data", "/sdcard/Music/lark.mp3");
		// With person null, the row the tests expect is titled by the address.
		HomeRun.Table.add(Uri.parse("content://sms/inbox"), "thread_id", "42", "person", null, "address", "+15550100",
				"body", "a lark at dawn");
		home = HomeRun.start();
	}

	/** The rows' titles, group headers as "#title". */
	private List<String> rows() {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < home.searchList.getAdapter().getCount(); i++) {
			IconHolder row = home.searchList.getItem(i);
			// kind 1 marks a group header row.
			titles.add(row.kind == 1 ? "#" + row.title : row.title);
		}
		return titles;
	}

	private void search(String text) {
		home.searchBar.searchEdit.setText(text);
		HomeRun.idleFor(300);
		// The search runs as an AsyncTask, so the results are only read once it has finished.
		HomeRun.waitFor(() -> home.searchTask == null || home.searchTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
	}

	private Intent pick(String title) {
		int position = rows().indexOf(title);
		// Fails with the current titles listed when the title is absent.
		assertTrue(title + " in " + rows(), position >= 0);
		// The view is null and the position doubles as the id; only the resulting start of an
		// activity is checked.
		home.searchList.performItemClick(null, position, position);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void pullDownShowsSearchAndCancelHidesIt() {
		View root = home.workspaceFrame;
		// A drag from y 300 down to 600 at x 200 pulls the search open.
		HomeRun.drag(root, 200, 300, 600);
		assertTrue(home.searchLayout.isSearchShown());
		HomeRun.frame(home, 600);
		// After 600 ms of frames, scrollY 0 means the search panel is fully shown; a positive
		// scrollY below means it is scrolled away.
		assertEquals(0, home.searchLayout.getScrollY());

		search("lark");
		home.findViewById(R.id.cancel).performClick();
		HomeRun.frame(home, 600);
		assertFalse(home.searchLayout.isSearchShown());
		assertTrue(home.searchLayout.getScrollY() > 0);

		// the hidden results lie over no icon: a tap on one starts its app
		SpringBoardPage page = home.getCurrentPage();
		int i = 0;
		// Skips empty slots, folders and locked icons to find a plain app icon.
		while (page.getIcon(i) == null || page.getIcon(i) instanceof ItemContainer || page.getIcon(i).locked) {
			i++;
		}
		android.graphics.Point p = page.getIconLocation(i);
		int y = p.y + page.getTop() + home.layoutConfig.iconSize / 2;
		// A drag whose start and end y are equal acts as a tap at the icon's centre.
		HomeRun.drag(root, p.x + home.layoutConfig.iconSize / 2, y, y);
		HomeRun.idleFor(100);
		assertEquals(page.getIcon(i).getPackageName(), shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
		HomeRun.drag(root, 200, 300, 600);
		// Pulling down again shows the earlier results, still keyed by the search bar's text.
		assertEquals(View.VISIBLE, home.searchList.getVisibility());
		assertEquals(home.searchBar.getText(), home.searchList.getKeyWord());
	}

	@Test
	public void queryListsWebAppsContactsMusicAndMessages() {
		search("lark");
		assertEquals(View.VISIBLE, home.searchList.getVisibility());
		List<String> rows = rows();
		String web = home.getString(R.string.web_search), wiki = home.getString(R.string.email_search);
		// The first group has an empty header, holding the web and wiki rows ahead of the apps,
		// contacts, music and messages groups.
		assertEquals(java.util.Arrays.asList("#", web, wiki,
				"#" + home.getString(R.string.search_apps), "Larkspur Notes",
				"#" + home.getString(R.string.search_contacts), "Ann Larkin",
				"#" + home.getString(R.string.search_music), "The Lark Ascending",
				"#" + home.getString(R.string.search_sms), "+15550100"), rows);

		// a letter typed and deleted before its search starts leaves the results for the text
		home.searchBar.searchEdit.setText("larks");
		search("lark");
		assertEquals("lark", home.searchList.getKeyWord());
		assertEquals(rows, rows());

		search("");
		// Empty text clears the adapter and hides the list.
		assertEquals(0, home.searchList.getAdapter().getCount());
		assertEquals(View.GONE, home.searchList.getVisibility());
	}

	@Test
	public void eachKindOfPickStartsItsIntent() {
		search("lark");
		Intent web = pick(home.getString(R.string.web_search));
		assertEquals("http://www.google.com/search?ie=UTF-8&q=lark", web.getDataString());
		Intent wiki = pick(home.getString(R.string.email_search));
		assertTrue(wiki.getDataString(), wiki.getDataString().endsWith(".wikipedia.org/wiki/Special:Search?search=lark"));
		// A contact row opens the contact URI built from its _id, 7.
		assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), pick("Ann Larkin").getData());
		assertEquals("com.example.lark", pick("Larkspur Notes").getComponent().getPackageName());
		Intent music = pick("The Lark Ascending");
		assertEquals("file:///sdcard/Music/lark.mp3", music.getDataString());
		assertEquals("audio/*", music.getType());
		// A message row opens the conversation for its thread_id, 42.
		assertEquals("content://mms-sms/conversations/42", pick("+15550100").getDataString());
	}

	@Test
	public void appRowLocatesItsIconAndALongPressOpensItsInfoPage() {
		int page = 0;
		// Pages are numbered from 1 here; the scan records which page holds the lark icon.
		for (int i = 1; i <= home.getPageCount(); i++) {
			for (int j = 0; j < home.getPage(i).getCount(); j++) {
				AppIcon icon = home.getPage(i).getIcon(j);
				if (icon != null && "com.example.lark".equals(icon.getPackageName())) {
					page = i;
				}
			}
		}
		assertTrue(page > 0);
		// Scrolls to a different page (page 2 when the icon is on page 1, otherwise page 1), so
		// the locate jump can be observed.
		home.scrollView.scrollTo((page == 1 ? 2 : 1) * home.pageWidth, 0);
		search("lark");
		int position = rows().indexOf("Larkspur Notes");
		android.view.ViewGroup row = (android.view.ViewGroup) home.searchList.getAdapter().getView(position, null, home.searchList);
		// The row's third child is the control that jumps to the icon.
		row.getChildAt(2).performClick();
		HomeRun.frame(home, 1000);
		assertEquals(page, home.getCurrentPageIndex());

		// A long press on an app row opens that package's application details settings.
		home.searchList.getOnItemLongClickListener().onItemLongClick(home.searchList, row, position, position);
		Intent info = shadowOf(home).getNextStartedActivity();
		assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
		assertEquals("package:com.example.lark", info.getDataString());
	}

	@Test
	public void appInAFolderIsFoundWithTheFolderNameAndLocatedInIt() {
		ItemContainer stored = home.launcherDb.createFolder("Readers");
		// Slot 2 * defaultIconCount, which this test expects to lie on page 2.
		home.launcherDb.setItemLocation(stored, 2 * ScreenLayout.defaultIconCount);
		home.launcherDb.placeAppInFolder("com.example.lark", "com.example.lark.Main", stored.containerId, 0);
		// Home is restarted so that it loads the layout stored in launcherDb.
		home.finish();
		home = HomeRun.start();

		search("lark");
		int position = rows().indexOf("Larkspur Notes");
		assertTrue(rows().toString(), position >= 0);
		// An app inside a folder carries the folder's title as its groupName.
		assertEquals("Readers", home.searchList.getItem(position).groupName);
		android.view.ViewGroup row = (android.view.ViewGroup) home.searchList.getAdapter().getView(position, null, home.searchList);
		row.getChildAt(2).performClick();
		HomeRun.frame(home, 1500);
		assertEquals(2, home.getCurrentPageIndex());
		assertTrue(home.isFolderOpen());
		assertEquals("Readers", home.currentFolder.title);
	}
}
