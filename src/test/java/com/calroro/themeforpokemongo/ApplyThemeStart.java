package com.calroro.themeforpokemongo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric hosts ApplyTheme as Android does (create, start, resume, visible), and
 * the run prints what the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyThemeStart {

	static ActivityController<ApplyTheme> open() {
		ActivityController<ApplyTheme> controller = Robolectric.buildActivity(ApplyTheme.class).setup();
		shadowOf(getMainLooper()).idle();
		return controller;
	}

	@Test
	public void start() throws Exception {
		ApplyTheme activity = open().get();
		System.out.println("title: " + activity.getActionBar().getTitle());
		System.out.println("launchers: " + activity.gridView.getCount());
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
	}
}
