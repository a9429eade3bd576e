/*
 * Robolectric tests for the main screen, along with static helpers that ItemActivityTest imports.
 * Each test creates .wis files under wishlist in external storage, starts MainActivity with start,
 * and drives it by clicks, dialog answers, options-menu picks and simulated long presses. It then
 * checks the files on disk, the rows shown, the intents started and the toasts. After any action
 * the helpers idle the main looper, so posted work and new dialogs exist before the next step
 * looks for them. Picker, registered under a chosen authority, lets the import tests hand back
 * picked URIs whose DATA column does or does not give a path.
 */
package com.galvivia.whislist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The file picker's part: answers the DATA column of content://picker/PATH with PATH, and
	 * leaves it empty under any other authority.
	 */
	public static class Picker extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// Exactly one row is returned: the URI's path under the picker authority, or null
			// otherwise. This is why the same class registered as documents yields no path.
			cursor.addRow(new Object[] { "picker".equals(uri.getAuthority()) ? uri.getPath() : null });
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Paths are relative to the external storage root. Parent folders are created so a fresh
	 * wishlist or Download folder exists, and FileWriter overwrites, so a test can replace a
	 * file's text.
	 */
	static File file(String path, String text) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			out.write(text);
		}
		return file;
	}

	/**
	 * Builds the path MainActivity uses for a list named name; list("").getParentFile() is the
	 * wishlist folder itself.
	 */
	static File list(String name) {
		return new File(Environment.getExternalStorageDirectory(), "wishlist/" + name + ".wis");
	}

	static String read(File file) throws IOException {
		// Decodes with the platform charset, which is enough for the ASCII text these tests write.
		return new String(Files.readAllBytes(file.toPath()));
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// A click may post work or show a dialog, and idling runs that before the test asserts
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the activity fill an options menu and picks the entry id of it. */
	static void menu(Activity activity, int id) {
		Menu menu = new PopupMenu(activity, null).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		// Both calls must return true, so an id the activity does not handle fails here.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
	}

	/** Presses a button of the dialog on top, after typing text into its field if text is given. */
	static void answer(int button, String text) {
		// Always answers the newest dialog, so tests must answer each dialog before opening
		// another.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (text != null) {
			((EditText) shadowOf(dialog).getView()).setText(text);
		}
		// Idling after the click lets the button listener's file work and list refresh finish.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Holds a finger on row pos until the menu opens, lifts it and picks entry item of the menu. */
	static void longPress(ListView rows, int pos, int item) {
		// A short idle first lets the list lay out its children, so getChildAt and getTop return
		// valid values.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Child views exist only for visible rows, so pos is shifted by the first visible
		// position; with rows 20 onward on screen, pos 22 is child 2.
		View row = rows.getChildAt(pos - rows.getFirstVisiblePosition());
		long down = SystemClock.uptimeMillis();
		// The touch lands at x 1, one pixel below the row's top, so it falls inside that row.
		rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, row.getTop() + 1, 0));
		// Holding for a second outlasts the long-press timeout, so the long click fires and shows
		// the menu dialog before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, row.getTop() + 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The menu is an AlertDialog list, and item is the index of the entry clicked in it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps row pos, then only that row of those on screen is gray. */
	static void tapGrays(ListView rows, int pos) {
		shadowOf(rows).performItemClick(pos);
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Each row's background must be a ColorDrawable, otherwise the cast fails.
			int color = ((ColorDrawable) rows.getChildAt(i).getBackground()).getColor();
			// Child i shows position firstVisible+i. Only the child equal to pos may be GRAY and
			// every other visible child must be TRANSPARENT.
			assertEquals(rows.getFirstVisiblePosition() + i == pos ? Color.GRAY : Color.TRANSPARENT, color);
		}
	}

	static String[] names(ListView rows) {
		String[] names = new String[rows.getCount()];
		for (int i = 0; i < names.length; i++) {
			// Reads the adapter by position, so rows that are off screen are included too.
			names[i] = rows.getItemAtPosition(i).toString();
		}
		return names;
	}

	static ListView rows(MainActivity main) {
		return (ListView) main.findViewById(R.id.lvCheckBox);
	}

	@Test
	public void startShowsTheListsInTheLightTheme() throws IOException {
		file("wishlist/books.wis", "");
		MainActivity main = start();
		// The shown name drops the .wis extension.
		assertArrayEquals(new String[] { "books" }, names(rows(main)));
		// With no stored theme preference, the light style is applied.
		assertEquals(R.style.AppTheme_chiaro, (int) shadowOf(main).callGetThemeResId());
	}

	@Test
	public void addCreatesAnEmptyListAndRefusesADuplicateName() throws IOException {
		MainActivity main = start();
		click(main, R.id.btnAdd);
		// The name is trimmed and the new list file is empty.
		answer(AlertDialog.BUTTON_POSITIVE, " books ");
		assertEquals("", read(list("books")));
		assertArrayEquals(new String[] { "books" }, names(rows(main)));

		// The existing list now has content; after the refused add it is unchanged, so a duplicate
		// name does not overwrite it.
		file("wishlist/books.wis", "novel\n");
		click(main, R.id.btnAdd);
		answer(AlertDialog.BUTTON_POSITIVE, "books");
		assertEquals(main.getString(R.string.toast_duplicate_file), ShadowToast.getTextOfLatestToast());
		assertEquals("novel\n", read(list("books")));
	}

	@Test
	public void tapOrLongPressOpenStartsTheListScreen() throws IOException {
		file("wishlist/books.wis", "");
		MainActivity main = start();
		shadowOf(rows(main)).performItemClick(0);
		longPress(rows(main), 0, 0);
		// The tap and long-press entry 0 each queue one ItemActivity intent; both are checked in
		// order, and then no third intent may exist.
		for (int i = 0; i < 2; i++) {
			Intent open = shadowOf(main).getNextStartedActivity();
			assertEquals(ItemActivity.class.getName(), open.getComponent().getClassName());
			assertEquals("books.wis", open.getStringExtra("file_name"));
			// With no stored theme, pref_tema is 0; the -1 default shows the extra is really
			// present.
			assertEquals(0, open.getIntExtra("pref_tema", -1));
		}
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void tapGraysTheTappedRowOfAScrolledList() throws IOException {
		// Thirty lists, list10 to list39, are more than fit on screen.
		for (int i = 10; i < 40; i++) {
			file("wishlist/list" + i + ".wis", "");
		}
		MainActivity main = start();
		// setSelection(20) scrolls the list, so row 22 is visible but is not child 22, which
		// exercises the offset used in tapGrays.
		rows(main).setSelection(20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		tapGrays(rows(main), 22);
	}

	@Test
	public void renameNeedsASelectedListThenRenamesItsFile() throws IOException {
		file("wishlist/books.wis", "novel\n");
		MainActivity main = start();
		click(main, R.id.btn_rename);
		// Rename with no checked row only shows a toast.
		assertEquals(main.getString(R.string.toast_select_list), ShadowToast.getTextOfLatestToast());

		shadowOf(rows(main)).performItemClick(0);
		click(main, R.id.btn_rename);
		answer(AlertDialog.BUTTON_POSITIVE, "novels");
		// The file is moved, not copied: its text is now in novels.wis and books.wis is gone.
		assertEquals("novel\n", read(list("novels")));
		assertFalse(list("books").exists());

		// Entry 1 of the long-press menu also renames, leaving a single list called fiction.
		longPress(rows(main), 0, 1);
		answer(AlertDialog.BUTTON_POSITIVE, "fiction");
		assertArrayEquals(new String[] { "fiction" }, names(rows(main)));

		file("wishlist/films.wis", "drama\n");
		// fiction's row is looked up by name because adding films may change the row order.
		longPress(rows(main), Arrays.asList(names(rows(main))).indexOf("fiction"), 1);
		answer(AlertDialog.BUTTON_POSITIVE, "films");
		// Renaming to an existing list name shows a toast and leaves both files' text as it was.
		assertEquals(main.getString(R.string.toast_duplicate_file), ShadowToast.getTextOfLatestToast());
		assertEquals("novel\n", read(list("fiction")));
		assertEquals("drama\n", read(list("films")));
	}

	@Test
	public void deleteAsksFirstButLongPressDeleteDoesNot() throws IOException {
		file("wishlist/books.wis", "");
		file("wishlist/films.wis", "");
		MainActivity main = start();
		// books' position is looked up rather than assumed.
		int books = Arrays.asList(names(rows(main))).indexOf("books");
		shadowOf(rows(main)).performItemClick(books);
		click(main, R.id.btn_remove);
		// The button only asks first; the file stays until the positive answer.
		assertTrue(list("books").exists());
		answer(AlertDialog.BUTTON_POSITIVE, null);
		assertFalse(list("books").exists());

		// Only films is left, at row 0; entry 2 deletes it without a dialog and empties the list
		// view.
		longPress(rows(main), 0, 2);
		assertFalse(list("films").exists());
		assertEquals(0, rows(main).getCount());
	}

	@Test
	public void deleteAllAsksFirstFromTheButtonAndTheLongPressMenu() throws IOException {
		file("wishlist/books.wis", "");
		file("wishlist/films.wis", "");
		MainActivity main = start();
		click(main, R.id.btn_remove_all);
		answer(AlertDialog.BUTTON_NEGATIVE, null);
		// The negative answer keeps both files in the wishlist folder.
		assertEquals(2, list("").getParentFile().list().length);
		click(main, R.id.btn_remove_all);
		answer(AlertDialog.BUTTON_POSITIVE, null);
		assertEquals(0, list("").getParentFile().list().length);

		file("wishlist/games.wis", "");
		// A new MainActivity is needed so it reads games.wis from disk.
		main = start();
		// Entry 3 of the long-press menu is delete all, which still asks first.
		longPress(rows(main), 0, 3);
		assertTrue(list("games").exists());
		answer(AlertDialog.BUTTON_POSITIVE, null);
		assertFalse(list("games").exists());
	}

	@Test
	public void sendSharesTheSelectedFile() throws IOException {
		file("wishlist/books.wis", "novel\n");
		MainActivity main = start();
		shadowOf(rows(main)).performItemClick(0);
		click(main, R.id.btn_send);
		Intent send = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(Uri.fromFile(list("books")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** Menu Import, then the picker answers with the picked URI. */
	static void pick(MainActivity main, Uri picked) {
		menu(main, R.id.menu_import);
		// Import starts a chooser for result, and the GET_CONTENT request sits inside the
		// chooser's EXTRA_INTENT.
		IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
		Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
		assertEquals("*/*", get.getType());
		// The result is delivered against the chooser intent, so the activity's result handler
		// receives the picked URI as data.
		shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** The URI under which Picker names path. */
	static Uri picker(File path) {
		return Uri.parse("content://picker" + path.getPath());
	}

	@Test
	public void importCopiesAWisFileAndRefusesOthers() throws IOException {
		// Registers Picker under the picker authority so content URIs built by picker resolve.
		Robolectric.setupContentProvider(Picker.class, "picker");
		MainActivity main = start();
		pick(main, picker(file("Download/notes.txt", "x\n")));
		// A .txt file is refused with a toast, and no list is added.
		assertEquals(main.getString(R.string.import_error_not_supp), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(main).getCount());

		// A .wis file reached through a content URI is copied into wishlist under its own name.
		pick(main, picker(file("Download/books.wis", "novel\n")));
		assertEquals("novel\n", read(list("books")));
		assertArrayEquals(new String[] { "books" }, names(rows(main)));

		pick(main, Uri.fromFile(file("Download/films.wis", "drama\n")));
		assertEquals("drama\n", read(list("films")));

		Robolectric.setupContentProvider(Picker.class, "documents");
		pick(main, Uri.parse("content://documents/games.wis"));
		// Under documents, Picker returns a null path, so the import is refused even though the
		// name ends in .wis.
		assertEquals(main.getString(R.string.import_error_not_supp), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeClosing() {
		MainActivity main = start();
		// Back opens a confirmation; the negative button keeps the activity, and the positive one
		// finishes it.
		main.onBackPressed();
		answer(AlertDialog.BUTTON_NEGATIVE, null);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		answer(AlertDialog.BUTTON_POSITIVE, null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsStoresTheDarkThemeForTheNextMainScreen() {
		MainActivity main = start();
		menu(main, R.id.menu_settings);
		Intent settings = shadowOf(main).getNextStartedActivity();
		// Choosing Settings starts two activities in order: the settings screen and then a
		// relaunch of MainActivity.
		Intent relaunch = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
		SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
		// Row 0 of the preference list opens its choice dialog, and entry 1 stores "1" under
		// thema_list.
		shadowOf(screen.getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", PreferenceManager.getDefaultSharedPreferences(screen).getString("thema_list", null));
		// A new MainActivity reads thema_list and applies the dark style.
		assertEquals(R.style.AppTheme_scuro, (int) shadowOf(start()).callGetThemeResId());
	}

	@Test
	public void infoShowsTheAppAndItsAuthor() {
		MainActivity main = start();
		menu(main, R.id.menu_info);
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		for (String text : new String[] { "Wish List", "Galvivia" }) {
			ArrayList<View> found = new ArrayList<View>();
			// Each text must appear in exactly one view of the info screen.
			info.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			assertEquals(1, found.size());
		}
		assertEquals("Info", info.getTitle());
	}
}
