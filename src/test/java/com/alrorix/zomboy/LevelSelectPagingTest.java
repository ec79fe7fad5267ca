/*
 * Pages through level select with Next and Previous and checks item ids on each page: eight levels
 * per page, Previous only after the first page, Next only before the last, which ends at 32. Back
 * from level select goes to the main menu.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;

import com.alrorix.zomboy.scene.MainMenuScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectPagingTest {

	/**
	 * Ids of the page buttons, kept apart from level numbers 1 to 32.
	 */
	private static final int NEXT = 5000, PREVIOUS = 5001;

	@Test
	public void nextAndPreviousPageThroughTheLevelsInEights() {
		GameDriver game = GameDriver.startLevelSelect();
		// Level items come first, then Previous, then Next, in the menu's child order.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, NEXT), items(game));
		game.touch(game.menuItem(NEXT));
		assertEquals(Arrays.asList(9, 10, 11, 12, 13, 14, 15, 16, PREVIOUS, NEXT), items(game));
		game.touch(game.menuItem(NEXT));
		// Two more Next presses reach the last page, 25 to 32.
		game.touch(game.menuItem(NEXT));
		assertEquals(Arrays.asList(25, 26, 27, 28, 29, 30, 31, 32, PREVIOUS), items(game));
		game.touch(game.menuItem(PREVIOUS));
		assertEquals(Arrays.asList(17, 18, 19, 20, 21, 22, 23, 24, PREVIOUS, NEXT), items(game));

		game.pressBack();
		// Exact class comparison, so Back skips player select and lands on MainMenuScene itself.
		assertEquals(MainMenuScene.class, game.scene().getClass());
	}

	/**
	 * Ids of the current menu's items in child order.
	 */
	private static List<Integer> items(GameDriver game) {
		Entity menu = game.scene().getChildScene();
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < menu.getChildCount(); i++) {
			ids.add(((IMenuItem) menu.getChildByIndex(i)).getID());
		}
		return ids;
	}
}
