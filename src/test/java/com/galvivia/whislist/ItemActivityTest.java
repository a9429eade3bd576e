/*
 * Robolectric tests for the list screen. Each test writes a .wis file under the wishlist folder of
 * external storage and opens ItemActivity on it. It then drives the screen with button clicks,
 * dialog answers, long presses and a faked speech result, and checks the file's text, the rows
 * shown or the latest toast. The writing, reading, clicking and dialog helpers are imported from
 * MainActivityTest. Because open keeps the written file in list, read(list) after any step shows
 * what the activity saved to disk.
 */
package com.galvivia.whislist;

import static com.galvivia.whislist.MainActivityTest.answer;
import static com.galvivia.whislist.MainActivityTest.click;
import static com.galvivia.whislist.MainActivityTest.file;
import static com.galvivia.whislist.MainActivityTest.longPress;
import static com.galvivia.whislist.MainActivityTest.names;
import static com.galvivia.whislist.MainActivityTest.read;
import static com.galvivia.whislist.MainActivityTest.tapGrays;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

	/**
	 * Set by each call to open; tests read it back to see what the activity has written.
	 */
	private File list;

	/** Writes food.wis and opens it the way MainActivity does. */
	ItemActivity open(String text) throws IOException {
		list = file("wishlist/food.wis", text);
		// These are the same extras that MainActivityTest sees MainActivity send on a tap: the
		// bare file name, with no folder, and pref_tema 0.
		Intent intent = new Intent().putExtra("file_name", "food.wis").putExtra("pref_tema", 0);
		// setup runs create, start and resume, so the rows are already loaded when open returns.
		return Robolectric.buildActivity(ItemActivity.class, intent).setup().get();
	}

	static ListView rows(ItemActivity item) {
		return (ListView) item.findViewById(R.id.lvCheckBoxItem);
	}

	/** Presses the voice button and answers with what the recognizer heard. */
	static void speak(ItemActivity item, String... heard) {
		click(item, R.id.btn_speek);
		// Taking the request from the shadow checks that the button started an activity for
		// result. It also gives the intent that receiveResult needs to route the answer back to
		// the activity.
		IntentForResult request = shadowOf(item).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		// The strings go into EXTRA_RESULTS in the order given, so the first one is treated as the
		// recognizer's best match.
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(heard)));
		shadowOf(item).receiveResult(request.intent, Activity.RESULT_OK, result);
	}

	@Test
	public void showsTheListNameAndItsLines() throws IOException {
		ItemActivity item = open("milk\neggs\n");
		// The title is the activity title string, a space and the file name without .wis, here
		// "food".
		assertEquals(item.getString(R.string.title_activity_conc) + " food", item.getTitle());
		assertArrayEquals(new String[] { "milk", "eggs" }, names(rows(item)));
		// The PopupMenu is built with no anchor and only supplies an empty Menu for the activity
		// to fill; the activity must return true.
		assertTrue(item.onCreateOptionsMenu(new PopupMenu(item, null).getMenu()));
	}

	@Test
	public void addAppendsTheTrimmedItemButNotABlankOrDuplicateOne() throws IOException {
		ItemActivity item = open("milk\n");
		click(item, R.id.btnAddIdem);
		// The surrounding spaces are trimmed, and eggs becomes a new line ending in a newline
		// after milk.
		answer(AlertDialog.BUTTON_POSITIVE, " eggs ");
		assertEquals("milk\neggs\n", read(list));

		click(item, R.id.btnAddIdem);
		// Blank after trimming, so a toast is shown and nothing is written.
		answer(AlertDialog.BUTTON_POSITIVE, "  ");
		assertEquals(item.getString(R.string.toast_valid_item), ShadowToast.getTextOfLatestToast());
		click(item, R.id.btnAddIdem);
		// milk is already a line, so the duplicate toast appears; the next assert confirms that
		// neither refused answer reached the file.
		answer(AlertDialog.BUTTON_POSITIVE, "milk");
		assertEquals(item.getString(R.string.toast_dup_item), ShadowToast.getTextOfLatestToast());
		assertEquals("milk\neggs\n", read(list));
	}

	@Test
	public void voiceAppendsTheFirstResultToANewListButNotADuplicate() throws IOException {
		ItemActivity item = open("");
		// Only the first result, tea, is stored and "the" is dropped; an empty file still ends up
		// with one newline-terminated line.
		speak(item, "tea", "the");
		assertEquals("tea\n", read(list));
		speak(item, "tea");
		assertEquals(item.getString(R.string.toast_dup_item), ShadowToast.getTextOfLatestToast());
		assertEquals("tea\n", read(list));
	}

	@Test
	public void deleteCheckedAsksFirstButLongPressDoesNot() throws IOException {
		ItemActivity item = open("a\nb\nc\nd\n");
		shadowOf(rows(item)).performItemClick(0);
		shadowOf(rows(item)).performItemClick(2);
		click(item, R.id.btnDel_SelIdem);
		// Pressing delete only opens a confirmation, so rows a and c are still in the file until
		// the positive button is pressed.
		assertEquals("a\nb\nc\nd\n", read(list));
		answer(AlertDialog.BUTTON_POSITIVE, null);
		assertEquals("b\nd\n", read(list));

		// Rows are now b and d. Checking b and then picking entry 1 on d's long-press menu removes
		// b, the checked row, not the pressed one, and no dialog is answered.
		shadowOf(rows(item)).performItemClick(0);
		longPress(rows(item), 1, 1);
		assertEquals("d\n", read(list));
	}

	@Test
	public void renameReplacesTheItemInPlace() throws IOException {
		ItemActivity item = open("a\nb\nc\n");
		// Entry 0 on row 1 renames b, and x takes its place in the middle of the file.
		longPress(rows(item), 1, 0);
		answer(AlertDialog.BUTTON_POSITIVE, "x");
		assertEquals("a\nx\nc\n", read(list));
	}

	@Test
	public void deleteAllAsksFirstThenEmptiesTheFile() throws IOException {
		ItemActivity item = open("a\nb\n");
		// Entry 2 of the long-press menu is delete all, which asks first and leaves the file
		// untouched until the answer.
		longPress(rows(item), 0, 2);
		assertEquals("a\nb\n", read(list));
		answer(AlertDialog.BUTTON_POSITIVE, null);
		assertEquals("", read(list));
		assertEquals(0, rows(item).getCount());
	}

	@Test
	public void tapChecksAndGraysRowsOfAListLongerThanTheScreen() throws IOException {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 40; i++) {
			text.append("item").append(i).append('\n');
		}
		ItemActivity item = open(text.toString());
		// Forty rows do not all get views on screen, so only part of the list has child views when
		// the gray check runs.
		assertTrue(rows(item).getChildCount() < 40);
		shadowOf(rows(item)).performItemClick(0);
		assertTrue(rows(item).isItemChecked(0));
		// Row 0 was tapped first. After the tap on 38, no visible row other than 38 may still be
		// gray.
		tapGrays(rows(item), 38);
	}
}
