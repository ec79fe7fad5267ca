/*
 * Starts at the menu with music playing, opens Settings from item 7, pauses the game as Android
 * would when another activity comes on top, and turns the first preference off. On resume the menu
 * music must stay stopped.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void switchingSoundOffInSettingsKeepsTheMenuMusicStopped() throws Exception {
		GameDriver game = GameDriver.startAtMenu();
		assertTrue(StartTest.menuMusic().isPlaying());

		// Item 7 starts PreferencesActivity, which Robolectric records rather than launches.
		game.touch(game.menuItem(7));
		Intent settings = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), settings.getComponent().getClassName());
		// Pausing runs GameActivity.onPause, which stops the menu music.
		game.controller.pause();

		PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class, settings).setup().get();
		ListView list = preferences.findViewById(android.R.id.list);
		// Clicking the first row flips the "sound" switch from its default of on to off.
		list.performItemClick(null, 0, 0);
		assertFalse(GameDriver.defaultPreferences().getBoolean("sound", true));

		// Resuming on the menu asks for the music again; with "sound" off it must not start.
		game.controller.resume();
		game.idle(500);
		assertFalse(StartTest.menuMusic().isPlaying());
	}
}
