/*
 * With a name already saved, Play leads to player select, Back there returns to the main menu, and
 * picking player 4 stores 4 in loadPlayer and opens level select.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.scene.LevelSelectScene;
import com.alrorix.zomboy.scene.MainMenuScene;
import com.alrorix.zomboy.scene.PlayerSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerSelectTest {

	@Test
	public void backReturnsToTheMenuAndPickingAPlayerLeadsToLevelSelect() {
		// A saved username lets Play go straight on to player select without a name dialog.
		GameDriver.defaultPreferences().edit().putString("username", "tester").commit();
		GameDriver game = GameDriver.startAtMenu();
		game.touch(game.menuItem(0));
		game.idle(500);
		assertTrue(game.scene() instanceof PlayerSelectScene);

		game.pressBack();
		assertTrue(game.scene() instanceof MainMenuScene);

		game.touch(game.menuItem(0));
		game.idle(500);
		// Item id 4 is player 4.
		game.touch(game.menuItem(4));
		game.idle(500);
		assertEquals(4, ResourcesManager.getInstance().loadPlayer);
		assertTrue(game.scene() instanceof LevelSelectScene);
	}
}
