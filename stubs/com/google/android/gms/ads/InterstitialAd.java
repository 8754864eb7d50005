// Stand-in for the Google ads SDK's InterstitialAd (an ad service, not rebuilt here): loadAd
// loads at once; show() logs one line and closes the ad, as if the person closed it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		// This runs synchronously; the SDK calls onAdLoaded later, after a network load.
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
		loaded = false;
		listener.onAdClosed();
	}
}
