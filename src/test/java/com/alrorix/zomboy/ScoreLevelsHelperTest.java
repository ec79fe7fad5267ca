/*
 * Fills the four button regions with distinct 1 x 1 TextureRegion objects and checks by identity
 * which one getStars picks for a level and score. A score of 0 gives the empty button, scores up
 * to the silver mark give the plain button, scores above silver and up to gold give silver, and
 * anything above gold gives gold. Level 29 uses 160 and 180; an unlisted level such as 41 uses 70
 * and 100.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertSame;

import com.alrorix.zomboy.extras.ScoreLevelsHelper;
import com.alrorix.zomboy.manager.ResourcesManager;

import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class ScoreLevelsHelperTest {

	@Test
	public void starsFollowTheLevelsThresholdsOrTheDefaultOnes() {
		ResourcesManager resources = ResourcesManager.getInstance();
		// Separate instances let assertSame tell the four results apart.
		resources.lvlbuttonempty_region = new TextureRegion(1, 1);
		resources.lvlbutton_region = new TextureRegion(1, 1);
		resources.lvlbuttonsilver_region = new TextureRegion(1, 1);
		resources.lvlbuttongold_region = new TextureRegion(1, 1);

		assertSame(resources.lvlbuttonempty_region, ScoreLevelsHelper.getStars(29, 0, resources));
		// level 29: gold above 180, silver above 160
		assertSame(resources.lvlbutton_region, ScoreLevelsHelper.getStars(29, 160, resources));
		assertSame(resources.lvlbuttonsilver_region, ScoreLevelsHelper.getStars(29, 161, resources));
		assertSame(resources.lvlbuttonsilver_region, ScoreLevelsHelper.getStars(29, 180, resources));
		assertSame(resources.lvlbuttongold_region, ScoreLevelsHelper.getStars(29, 181, resources));
		// an unlisted level: gold above 100, silver above 70
		assertSame(resources.lvlbutton_region, ScoreLevelsHelper.getStars(41, 70, resources));
		assertSame(resources.lvlbuttonsilver_region, ScoreLevelsHelper.getStars(41, 100, resources));
		assertSame(resources.lvlbuttongold_region, ScoreLevelsHelper.getStars(41, 101, resources));
	}
}
