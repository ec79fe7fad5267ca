// Stand-in for MoPub's MoPubInterstitial: ready once load ran (telling its listener); show counts the
// showings and shows nothing.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {

	/** How often any interstitial was shown in this process. */
	public static int sShowCount;

	private MoPubInterstitialListener mListener;
	private boolean mReady;

	public MoPubInterstitial(final Activity pActivity, final String pAdUnitId) {
	}

	public void setListener(final MoPubInterstitialListener pListener) {
		mListener = pListener;
	}

	public void load() {
		// Ready and told at once here; MoPub loads asynchronously.
		mReady = true;
		if (mListener != null) {
			mListener.OnInterstitialLoaded();
		}
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		sShowCount++;
	}

	public interface MoPubInterstitialListener {
		void OnInterstitialFailed();

		void OnInterstitialLoaded();
	}
}
