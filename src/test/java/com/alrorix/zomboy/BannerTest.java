/*
 * Checks that the ad banner stays GONE at level select and turns VISIBLE once level one is picked
 * and half a second has passed.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alrorix.zomboy.manager.ResourcesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void theBannerShowsOnceALevelStarts() {
		GameDriver game = GameDriver.startLevelSelect();
		View banner = ResourcesManager.getInstance().adview;
		assertEquals(View.GONE, banner.getVisibility());
		game.touch(game.menuItem(1));
		// Lets the main looper run the level load that shows the banner.
		game.idle(500);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
