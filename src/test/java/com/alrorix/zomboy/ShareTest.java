/*
 * Plays level 1 until its completion panel is in the scene, taps the panel's share button and
 * checks that the activity started a send intent carrying the game name as subject and the panel's
 * total score in the text.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alrorix.zomboy.extras.LevelCompleteWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareSendsTheScoreAndLevel() {
		GameDriver game = GameDriver.startLevel(1);
		game.touch(400, 240);
		game.idle(5000);
		LevelCompleteWindow panel = GameDriver.find(game.scene(), LevelCompleteWindow.class);

		game.touch(panel.shareButton);
		Intent share = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Zomboy", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The expected text is built from panel.totalScore, so the check holds for whatever score
		// this run reached.
		assertEquals("I achieved " + panel.totalScore + " points with the Botro in level 1!!", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
