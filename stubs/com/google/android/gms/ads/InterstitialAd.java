// Stand-in for Google's ad SDK (not served here): an interstitial that never loads, so never shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}

	public void loadAd(AdRequest request) {
	}
}
