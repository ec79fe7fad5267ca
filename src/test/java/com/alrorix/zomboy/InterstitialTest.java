/*
 * Counts result panels in the "ads" preference: after three game over panels the count is 3 and no
 * interstitial has shown; the fourth panel shows one and sets the count back to 1.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;

import com.alrorix.zomboy.extras.LevelCompleteWindow;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

	@Test
	public void theFourthPanelShowsTheInterstitialAndCountsAgainFromOne() {
		GameDriver game = GameDriver.startLevel(1);
		for (int panel = 1; panel <= 3; panel++) {
			dieAndTryAgain(game);
		}
		// sShowCount is read straight off InterstitialAd to see how often an interstitial was
		// shown.
		assertEquals(0, InterstitialAd.sShowCount);
		assertEquals(3, GameDriver.gamePreferences().getInt("ads", 0));

		game.runLeftOffTheEdge();
		assertEquals(1, InterstitialAd.sShowCount);
		assertEquals(1, GameDriver.gamePreferences().getInt("ads", 0));
	}

	/**
	 * One death and restart; the half second lets the new level load before the next run.
	 */
	private static void dieAndTryAgain(GameDriver game) {
		game.runLeftOffTheEdge();
		game.touch(GameDriver.find(game.activity.getEngine().getScene(), LevelCompleteWindow.class).againButton);
		game.idle(500);
	}
}
