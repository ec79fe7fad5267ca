/*
 * Runs level 1 off its left edge and checks the result panel is in game over mode with "Game
 * Over". It then taps Again, checks that a new GameScene instance replaced the old one, and that
 * texture atlases held before the restart are unloaded: the level atlas after one restart and the
 * game atlas after a second.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.alrorix.zomboy.extras.LevelCompleteWindow;
import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.scene.GameScene;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeathTest {

	@Test
	public void runningLeftOffTheEdgeEndsTheGameAndAgainBuildsTheLevelAnew() {
		GameDriver game = GameDriver.startLevel(1);
		GameScene level = (GameScene) game.scene();
		game.runLeftOffTheEdge();

		LevelCompleteWindow panel = GameDriver.find(level, LevelCompleteWindow.class);
		assertTrue(panel.gameover);
		assertNotNull(GameDriver.findText(panel, "Game Over"));

		// Both atlases are captured before Again, so the checks test the atlases the ended game
		// used rather than whatever the fields hold after reloading.
		BitmapTextureAtlas levelAtlas = ResourcesManager.getInstance().levelTextureAtlas;
		BitmapTextureAtlas gameAtlas = ResourcesManager.getInstance().gameTextureAtlas;
		game.touch(panel.againButton);
		game.idle(500);
		assertTrue(game.activity.getEngine().getScene() instanceof GameScene);
		// assertNotSame shows the level was built anew, not the old scene reused.
		assertNotSame(level, game.activity.getEngine().getScene());
		assertFalse(levelAtlas.isLoaded()); // the ended game's level art is let go

		game.runLeftOffTheEdge();
		game.touch(GameDriver.find(game.activity.getEngine().getScene(), LevelCompleteWindow.class).againButton);
		game.idle(500);
		assertFalse(gameAtlas.isLoaded()); // and, one game later, its sprites' art
	}
}
