/*
 * With level 1 scored 120, checks the select buttons: level 1 gold showing "120", level 2 open and
 * empty, level 3 locked with blank text. Touching the locked button stays on level select;
 * touching level 2 goes through LoadingScene to GameScene with loadLevel set to 2.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.object.TextSpriteMenuItem;
import com.alrorix.zomboy.scene.GameScene;
import com.alrorix.zomboy.scene.LevelSelectScene;
import com.alrorix.zomboy.scene.LoadingScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectLockTest {

	@Test
	public void aLevelOpensOnceThePreviousHasAScore() {
		// 120 is enough for the gold button on level 1 and, being a score, opens level 2.
		GameDriver.gamePreferences().edit().putInt("1_score", 120).commit();
		GameDriver game = GameDriver.startLevelSelect();
		ResourcesManager resources = ResourcesManager.getInstance();
		TextSpriteMenuItem first = (TextSpriteMenuItem) game.menuItem(1);
		assertSame(resources.lvlbuttongold_region, first.getTextureRegion());
		assertEquals("120", first.mText.getText().toString());
		assertSame(resources.lvlbuttonempty_region, ((TextSpriteMenuItem) game.menuItem(2)).getTextureRegion());
		TextSpriteMenuItem locked = (TextSpriteMenuItem) game.menuItem(3);
		assertSame(resources.lvllock_region, locked.getTextureRegion());
		// A locked button shows an empty string in place of a score.
		assertEquals("", locked.mText.getText().toString());

		game.touch(locked);
		game.idle(500);
		assertTrue(game.scene() instanceof LevelSelectScene);

		game.touch(game.menuItem(2));
		// LoadingScene is current right after the touch, before any time passes.
		assertTrue(game.scene() instanceof LoadingScene);
		game.idle(500);
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(2, resources.loadLevel);
	}
}
