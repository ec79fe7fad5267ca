// Stand-in for AdMob's InterstitialAd: loaded once loadAd ran; show counts the showings and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	/** How often any interstitial was shown in this process. */
	public static int sShowCount;

	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Loaded at once here; AdMob loads asynchronously.
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		sShowCount++;
	}
}
