package com.calroro.themeforpokemongo;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Gives a text toast the framework's own text-toast view, as a device does for an app that
 * targets SDK 29, where Robolectric's Toast shadow leaves it with none.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		// The Holo test reads the message TextView as this view's first child; without it,
		// getView() is null.
		toast.setView(ToastPresenter.getTextToastView(context, text));
		return toast;
	}
}
