/*
 * Seeds a level 1 score so level 2 opens, starts level 2 and, 1.5 s after the run begins, checks
 * that the hearts HUD sprite moved from tile 0 to 1, the HUD shows a score of 12 and no result
 * panel has appeared.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alrorix.zomboy.extras.LevelCompleteWindow;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnemyTest {

	@Test
	public void pickupsScoreAndRunningIntoAnEnemyCostsAHeart() {
		// A saved "1_score" in the "botro" preferences is what opens level 2 on the select screen.
		GameDriver.gamePreferences().edit().putInt("1_score", 50).commit();
		GameDriver game = GameDriver.startLevel(2);
		HUD hud = game.activity.getEngine().getCamera().getHUD();
		// find returns the first TiledSprite in the HUD, depth first, so this relies on the hearts
		// being that sprite.
		TiledSprite hearts = GameDriver.find(hud, TiledSprite.class);
		assertEquals(0, hearts.getCurrentTileIndex());
		game.touch(400, 240);
		game.idle(1500);
		assertEquals(1, hearts.getCurrentTileIndex());
		assertNotNull(GameDriver.findText(hud, "12")); // the gem's 10 and the coin's 2 on the way
		assertNull(GameDriver.find(game.scene(), LevelCompleteWindow.class));
	}
}
