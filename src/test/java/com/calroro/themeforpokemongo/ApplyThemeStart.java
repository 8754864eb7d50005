/*
 * Runs ApplyTheme under Robolectric as if a chosen set of apps were installed, saves its drawn
 * window as a PNG, then replays grid taps and prints everything each tap produced. open() is the
 * shared entry point that ApplyThemeTest also uses: it registers each named package with a
 * MAIN/LAUNCHER activity, builds and sets up the activity, and drains the main looper. Before each
 * tap, tap() records the current counts of broadcasts and toasts and the latest dialog, so that
 * only what this tap added is printed.
 */
package com.calroro.themeforpokemongo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts ApplyTheme as Android does (create, start, resume, visible), and
 * the run prints what the screen shows and writes it to target/screen.png. Then it takes a
 * person's taps: -Dinstalled=<package>,… are the apps on the device, -Dtap=<grid position>,…
 * the taps, and -Danswer=yes|no the answer to a dialog. After each tap the person returns to
 * the screen (pause, then resume), and the interstitials shown then are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyThemeStart {

	static ActivityController<ApplyTheme> open(String... installed) throws Exception {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		for (String packageName : installed) {
			// The activity class name is arbitrary; the MAIN/LAUNCHER filter added below is what
			// makes getLaunchIntentForPackage return a non-null intent for this package.
			ComponentName main = new ComponentName(packageName, packageName + ".Main");
			packages.addActivityIfNotPresent(main);
			packages.addIntentFilterForActivity(main, launcher);
		}
		ActivityController<ApplyTheme> controller = Robolectric.buildActivity(ApplyTheme.class).setup();
		// Runs whatever the activity posted to the main looper during setup, so callers see the
		// settled screen.
		shadowOf(getMainLooper()).idle();
		return controller;
	}

	@Test
	public void start() throws Exception {
		String installed = System.getProperty("installed", "");
		// The empty check matters because "".split(",") yields one empty string, which would
		// register a package named "".
		ActivityController<ApplyTheme> controller = open(installed.isEmpty() ? new String[0] : installed.split(","));
		ApplyTheme activity = controller.get();
		System.out.println("title: " + activity.getActionBar().getTitle());
		System.out.println("launchers: " + activity.gridView.getCount());
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size as laid out by setup().
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: target/screen.png");
		// With no -Dtap, split gives [""], which the isEmpty check skips; trim lets "-Dtap=1, 4"
		// tap 1 then 4.
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (!tap.isEmpty()) {
				tap(activity, Integer.parseInt(tap.trim()));
				// The ad log count is taken before the pause and resume, so only ads shown on this
				// return are listed.
				int ads = ShadowLog.getLogsForTag("InterstitialAd").size();
				controller.pause().resume();
				System.out.println("back to the screen");
				List<ShadowLog.LogItem> shownAds = ShadowLog.getLogsForTag("InterstitialAd");
				for (ShadowLog.LogItem ad : shownAds.subList(ads, shownAds.size())) {
					System.out.println("  " + ad.msg);
				}
			}
		}
	}

	private static void tap(ApplyTheme activity, int position) {
		// Lunchers is indexed like the grid, so a position out of range throws here, before any
		// click.
		System.out.println("tap " + position + ": " + activity.Lunchers[position]);
		// These three snapshots mark where this tap's new broadcasts, toasts and dialog begin.
		int sent = shadowOf(activity.getApplication()).getBroadcastIntents().size();
		int shown = ShadowToast.shownToastCount();
		AlertDialog lastDialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(activity.gridView).performItemClick(position);
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		for (Intent broadcast : broadcasts.subList(sent, broadcasts.size())) {
			System.out.println("  broadcast " + describe(broadcast));
		}
		printStarted(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String answer = System.getProperty("answer", "");
		// The dialogs are compared by identity: a tap that shows no dialog leaves the same object,
		// or null both times, in place.
		if (dialog != lastDialog) {
			System.out.println("  dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
			if (!answer.isEmpty()) {
				System.out.println("  answer " + answer);
				// Any answer other than "yes" presses the negative button.
				dialog.getButton(answer.equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
				// Idling lets the click handler's posted work run before started intents are read.
				shadowOf(getMainLooper()).idle();
				printStarted(activity);
			}
		}
		// Advances 15 s of simulated time so that repeated toasts and any delayed cancel have run
		// before they are counted.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
		if (ShadowToast.shownToastCount() > shown) {
			System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
			System.out.println("  toast shown " + (ShadowToast.shownToastCount() - shown) + " times in 15 s, cancelled: "
					+ shadowOf(ShadowToast.getLatestToast()).isCancelled());
		}
	}

	private static void printStarted(ApplyTheme activity) {
		// getNextStartedActivity removes each intent it returns, so each started intent is printed
		// once, and the loop stops at null.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("  started " + describe(started));
		}
	}

	private static String describe(Intent intent) {
		StringBuilder text = new StringBuilder("action=" + intent.getAction() + " data=" + intent.getData() + " package=" + intent.getPackage());
		Bundle extras = intent.getExtras();
		// getExtras is null for an intent with no extras, which this treats as an empty key list.
		for (String key : extras == null ? new String[0] : extras.keySet().toArray(new String[0])) {
			text.append(' ').append(key).append('=').append(extras.get(key));
		}
		return text.toString();
	}
}
