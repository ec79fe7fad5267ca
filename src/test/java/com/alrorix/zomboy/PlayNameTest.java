/*
 * Play on the main menu asks for a name in a dialog prefilled from the "club" game preference.
 * Cancel stays on the menu and saves no username; OK with a 20 character name shows LoadingScene,
 * saves the first 15 characters and then opens player select.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.alrorix.zomboy.scene.LoadingScene;
import com.alrorix.zomboy.scene.MainMenuScene;
import com.alrorix.zomboy.scene.PlayerSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayNameTest {

	@Test
	public void playAsksForANameThatIsCutTo15CharactersAndCancelStaysOnTheMenu() {
		// The dialog's field is expected to start with this stored value.
		GameDriver.gamePreferences().edit().putString("club", "Night Club").commit();
		GameDriver game = GameDriver.startAtMenu();

		game.touch(game.menuItem(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) shadowOf(dialog).getView();
		assertEquals("Night Club", name.getText().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.idle(500);
		assertTrue(game.scene() instanceof MainMenuScene);
		// Cancel leaves no "username" key at all, not even an empty one.
		assertFalse(GameDriver.defaultPreferences().contains("username"));

		game.touch(game.menuItem(0));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Abcdefghijklmnopqrst");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.idle(0);
		// LoadingScene is current right after OK; player select follows after half a second.
		assertTrue(game.scene() instanceof LoadingScene);
		game.idle(500);
		// The 20 letters "Abcdefghijklmnopqrst" are cut to their first 15, ending at "o".
		assertEquals("Abcdefghijklmno", GameDriver.defaultPreferences().getString("username", null));
		assertTrue(game.scene() instanceof PlayerSelectScene);
	}
}
