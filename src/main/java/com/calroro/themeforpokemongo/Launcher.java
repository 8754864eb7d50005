package com.calroro.themeforpokemongo;

import android.content.Intent;
import android.os.Bundle;

/**
 * A launcher that takes an icon pack through its own apply intent: its package, the action of
 * that intent, the extra that names the icon pack's package, and any other extras it wants.
 */
public class Launcher {
	final String packageName;
	final String applyAction;
	final String themeExtra;
	final Bundle extras = new Bundle();

	Launcher(String packageName, String applyAction, String themeExtra) {
		this.packageName = packageName;
		this.applyAction = applyAction;
		this.themeExtra = themeExtra;
	}

	Intent applyIntent(String themePackage) {
		// Extras go in before the theme package, so themeExtra wins over any same-named key placed
		// in extras.
		return new Intent(applyAction).setPackage(packageName).putExtras(extras).putExtra(themeExtra, themePackage);
	}
}
