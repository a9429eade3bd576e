/*
 * setup drives MainActivity through its lifecycle, then the views are read straight from the
 * activity: each button's label, and the count and entries of the list view. NATIVE graphics mode
 * makes drawing produce real pixels, so the laid-out decor view can be painted onto a bitmap. The
 * bitmap is then written out as PNG.
 */
package com.galvivia.whislist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would (create, start, resume, visible), prints what
 * the main screen shows and saves its picture to target/main-screen.png. Not part of the test
 * run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Title: " + main.getTitle());
		// The five button ids are looked up in this order; a missing id or a view that is not a
		// Button fails the cast.
		for (int id : new int[] { R.id.btnAdd, R.id.btn_rename, R.id.btn_remove, R.id.btn_remove_all, R.id.btn_send }) {
			System.out.println("Button: " + ((Button) main.findViewById(id)).getText());
		}
		ListView lists = (ListView) main.findViewById(R.id.lvCheckBox);
		System.out.println("Lists in " + new File(Environment.getExternalStorageDirectory(), "wishlist") + ": " + lists.getCount());
		for (int i = 0; i < lists.getCount(); i++) {
			System.out.println("  " + lists.getItemAtPosition(i));
		}
		View screen = main.getWindow().getDecorView();
		// The decor view only has a width and height after setup has measured and laid it out;
		// ARGB_8888 keeps full color with alpha.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// The quality argument has no effect for PNG, which is lossless; the target folder
			// must already exist.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/main-screen.png");
	}
}
