package com.calroro.themeforpokemongo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Launchers that switch to an icon pack themselves when sent their apply intent.
 */
public class PkApplyLauncher {

	public static Launcher getNovaLauncher() {
		Launcher nova = new Launcher("com.teslacoilsw.launcher", "com.teslacoilsw.launcher.APPLY_ICON_THEME",
				"com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE");
		// Every Nova apply intent carries this extra as well, because applyIntent copies extras
		// into it.
		nova.extras.putString("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
		return nova;
	}

	public static Launcher getAdwLauncher() {
		return new Launcher("org.adw.launcher", "org.adw.launcher.SET_THEME", "org.adw.launcher.theme.NAME");
	}

	public static Launcher getApexLauncher() {
		return new Launcher("com.anddoes.launcher", "com.anddoes.launcher.SET_THEME", "com.anddoes.launcher.THEME_PACKAGE_NAME");
	}

	/**
	 * Starts the launcher's apply intent for themePackage. Returns false, starting nothing, when
	 * the launcher has no launch intent (not installed).
	 */
	public static boolean applyLauncher(Launcher launcher, Activity activity, String themePackage) {
		// A package without a MAIN/LAUNCHER activity counts as not installed, even if it is
		// present; the tests install launchers only through that filter.
		if (activity.getPackageManager().getLaunchIntentForPackage(launcher.packageName) == null) {
			return false;
		}
		activity.startActivity(launcher.applyIntent(themePackage));
		return true;
	}

	public static void launchPlayStore(Launcher launcher, Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + launcher.packageName)));
	}
}
