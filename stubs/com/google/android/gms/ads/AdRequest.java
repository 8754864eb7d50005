// Stand-in for the Google ads SDK's AdRequest (an ad service, not rebuilt here): a request
// that carries nothing, since the stand-in InterstitialAd asks no server.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/**
		 * The arguments are ignored here; the SDK's builder keeps them in the request.
		 */
		public Builder setRequestAgent(String requestAgent) {
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
