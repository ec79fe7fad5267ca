/*
 * Plays level 1 through to its end and checks the win panel: not game over, "Congratulations!!",
 * and a total above 11 that matches the saved "1_score". Next goes through NextLevelScene to level
 * 2, whose HUD countdown is then checked after waiting.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alrorix.zomboy.extras.LevelCompleteWindow;
import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.scene.GameScene;
import com.alrorix.zomboy.scene.NextLevelScene;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinishLevelTest {

	@Test
	public void runningToTheFlagFinishesLevelOneAndNextStartsLevelTwo() {
		GameDriver game = GameDriver.startLevel(1);
		GameScene level = (GameScene) game.scene();
		game.touch(400, 240);
		game.idle(5000);

		LevelCompleteWindow panel = GameDriver.find(level, LevelCompleteWindow.class);
		assertNotNull(panel);
		assertFalse(panel.gameover);
		assertNotNull(GameDriver.findText(panel, "Congratulations!!"));
		// The panel's total and the stored best agree after a first finish.
		assertEquals(panel.totalScore, GameDriver.gamePreferences().getInt("1_score", 0));
		assertTrue(panel.totalScore > 11); // three coins, the key and a bonus

		game.touch(panel.nextButton);
		// NextLevelScene shows at once, before any time passes; GameScene follows within a second.
		assertTrue(game.scene() instanceof NextLevelScene);
		game.idle(1000);
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(2, ResourcesManager.getInstance().loadLevel);

		// Level two's countdown, shown third in the HUD, starts at 60 and drops one each 1.3 s
		game.idle(6500);
		// The HUD's third child, index 2, is the countdown.
		Text countdown = (Text) game.activity.getEngine().getCamera().getHUD().getChildByIndex(2);
		// 6500 ms is five 1.3 s steps, so 60 becomes 55.
		assertEquals("55", countdown.getText().toString());
	}
}
