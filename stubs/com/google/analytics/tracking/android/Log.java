// Stand-in for Google Analytics v2's Log: hands its messages to android.util.Log.
package com.google.analytics.tracking.android;

public class Log {

	private static final String TAG = "GAV2";

	public static void v(final String pMessage) {
		android.util.Log.v(TAG, String.valueOf(pMessage));
	}

	public static void e(final String pMessage) {
		android.util.Log.e(TAG, String.valueOf(pMessage));
	}
}
