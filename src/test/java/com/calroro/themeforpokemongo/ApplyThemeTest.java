/*
 * Checks, through ApplyThemeStart.open, what ApplyTheme does when it opens and when each kind of
 * grid cell is tapped. The cases cover the title and the fixed order of the ten icons; a direct
 * apply intent for an installed launcher; a broadcast followed by opening the launcher; a
 * repeating enlarged toast; a store dialog for a launcher that is missing; and how often
 * interstitials appear across resumes. Grid positions follow the icon order, so 1 is Nova, 2 ADW,
 * 4 GO and 5 Holo.
 */
package com.calroro.themeforpokemongo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplyThemeTest {

	/**
	 * Installs the given packages, opens the activity and clicks one grid cell without idling
	 * afterwards.
	 */
	private ApplyTheme tap(int position, String... installed) throws Exception {
		ApplyTheme activity = ApplyThemeStart.open(installed).get();
		shadowOf(activity.gridView).performItemClick(position);
		return activity;
	}

	/**
	 * Presses a button on the latest dialog, idles so its handler runs, and returns the next
	 * started intent, or null if none was started.
	 */
	private Intent answer(ApplyTheme activity, int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensWithTheAppNameAndTenLauncherIconsInOrder() throws Exception {
		ApplyTheme activity = ApplyThemeStart.open().get();
		assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());
		GridView grid = activity.gridView;
		int[] icons = {R.drawable.micro, R.drawable.nova, R.drawable.adw, R.drawable.next, R.drawable.go,
				R.drawable.holo, R.drawable.smart, R.drawable.aviate, R.drawable.action, R.drawable.apex};
		assertEquals(icons.length, grid.getCount());
		for (int position = 0; position < icons.length; position++) {
			ImageView cell = (ImageView) grid.getAdapter().getView(position, null, grid);
			assertEquals(icons[position], shadowOf(cell.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void installedNovaGetsItsApplyIntentWithThisPackage() throws Exception {
		ApplyTheme activity = tap(1, "com.teslacoilsw.launcher");
		Intent apply = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", apply.getAction());
		assertEquals("com.teslacoilsw.launcher", apply.getPackage());
		// The theme package sent is the activity's own package name.
		assertEquals(activity.getPackageName(), apply.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
		assertEquals("GO", apply.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void installedGoGetsTheThemeBroadcastAndIsOpened() throws Exception {
		ApplyTheme activity = tap(4, "com.gau.go.launcherex");
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(1, broadcasts.size());
		assertEquals("com.gau.go.launcherex.MyThemes.mythemeaction", broadcasts.get(0).getAction());
		// The default of 0 makes a missing "type" extra fail this assertion.
		assertEquals(1, broadcasts.get(0).getIntExtra("type", 0));
		assertEquals(activity.getPackageName(), broadcasts.get(0).getStringExtra("pkgname"));
		assertEquals("com.gau.go.launcherex", shadowOf(activity).getNextStartedActivity().getPackage());
	}

	@Test
	public void installedHoloShowsAnEnlargedToastEachSecondThenCancelsIt() throws Exception {
		ApplyTheme activity = tap(5, "com.mobint.hololauncher");
		Toast toast = ShadowToast.getLatestToast();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Icon pack -> " + activity.app_name));
		TextView message = (TextView) ((ViewGroup) toast.getView()).getChildAt(0);
		// The expected size is 20 sp converted to pixels with scaledDensity, within a tolerance of
		// 0.01.
		assertEquals(20 * activity.getResources().getDisplayMetrics().scaledDensity, message.getTextSize(), 0.01);
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
		// After 14 s the toast has been shown 16 times and is still not cancelled; the cancel is
		// expected only once the fifteenth second has passed.
		assertEquals(16, ShadowToast.shownToastCount());
		assertFalse(shadowOf(toast).isCancelled());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shadowOf(toast).isCancelled());
	}

	@Test
	public void missingLauncherOffersItsStorePage() throws Exception {
		// Nothing is installed, so ADW is treated as missing.
		ApplyTheme activity = tap(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("ADW " + activity.getString(R.string.launcher_not_found), shadowOf(dialog).getMessage());
		assertEquals("market://details?id=org.adw.launcher", answer(activity, DialogInterface.BUTTON_POSITIVE).getDataString());
		shadowOf(activity.gridView).performItemClick(0);
		// Position 0 is the micro icon, whose store page uses the id com.launcher.micro.
		assertEquals("market://details?id=com.launcher.micro", answer(activity, DialogInterface.BUTTON_POSITIVE).getDataString());
		shadowOf(activity.gridView).performItemClick(0);
		// The negative button starts no activity.
		assertNull(answer(activity, DialogInterface.BUTTON_NEGATIVE));
	}

	@Test
	public void interstitialShowsOnEveryTenthResumeAndTheNextIsLoadedWhenItCloses() throws Exception {
		ActivityController<ApplyTheme> controller = ApplyThemeStart.open();
		// The count starts at 2 because setup() already resumed once. Integer division then
		// expects 0 ads for resumes 2–9, 1 for 10–19 and 2 at 20, and the second ad can be shown
		// only if a new one was loaded after the first closed.
		for (int resume = 2; resume <= 20; resume++) {
			controller.pause().resume();
			assertEquals("after resume " + resume, resume / 10, ShadowLog.getLogsForTag("InterstitialAd").size());
		}
	}
}
