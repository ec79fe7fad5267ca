/*
 * Seeds leaderboard scores, finishes level 1 once to get a best, then finishes it again and checks
 * the panel lists the top three by score with the tester second between bob and ann. It then goes
 * on to level 2, whose panel lists only that level's scores.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alrorix.zomboy.extras.LevelCompleteWindow;
import com.alrorix.zomboy.extras.ScoreLevelsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

	@Test
	public void aNewBestIsSubmittedAndTheNextPanelOfTheLevelListsTheTopScores() {
		// Level 1 gets one score above and one below any run of the tester; level 2 gets its own
		// single score.
		ScoreLevelsHelper.submitScore(1, 500, "bob");
		ScoreLevelsHelper.submitScore(1, 5, "ann");
		ScoreLevelsHelper.submitScore(2, 40, "cat");
		GameDriver game = GameDriver.startLevel(1);
		game.touch(400, 240);
		game.idle(5000);
		int best = GameDriver.find(game.scene(), LevelCompleteWindow.class).totalScore;

		// Back returns to level select, where item 1 starts level 1 again.
		game.pressBack();
		game.touch(game.menuItem(1));
		game.idle(500);
		game.touch(400, 240);
		game.idle(5000);
		LevelCompleteWindow panel = GameDriver.find(game.scene(), LevelCompleteWindow.class);
		assertNotNull(GameDriver.findText(panel, "1 - bob 500"));
		assertNotNull(GameDriver.findText(panel, "2 - tester " + best));
		assertNotNull(GameDriver.findText(panel, "3 - ann 5"));
		// The repeat run does not add the tester's score as a fourth row.
		assertNull(GameDriver.findText(panel, "4 - tester " + best));

		game.touch(panel.nextButton);
		game.idle(1000);
		game.touch(400, 240);
		game.idle(5000);
		panel = GameDriver.find(game.scene(), LevelCompleteWindow.class);
		assertNotNull(GameDriver.findText(panel, "1 - cat 40"));
		// Scores are kept per level, so bob's level 1 score is absent here.
		assertNull(GameDriver.findText(panel, "1 - bob 500"));
	}
}
