/*
 * Starts the game from a fresh GameDriver and idles it in steps, checking that the splash scene
 * comes first and then gives way to the main menu with its title text, a menu child scene of three
 * children and playing menu music.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.scene.MainMenuScene;
import com.alrorix.zomboy.scene.SplashScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void showsTheSplashThenTheMainMenuWithItsMusic() throws Exception {
		GameDriver game = new GameDriver();
		game.idle(100);
		assertTrue(game.scene() instanceof SplashScene);

		// After 100 ms plus 2500 ms of idling, the splash must already have been replaced by the
		// main menu.
		game.idle(2500);
		assertTrue(game.scene() instanceof MainMenuScene);
		assertNotNull(GameDriver.findText(game.scene(), "Zomboy"));
		MenuScene menu = (MenuScene) game.scene().getChildScene();
		assertEquals(3, menu.getChildCount());
		assertTrue(menuMusic().isPlaying());
	}

	/**
	 * Reads ResourcesManager's private menuSound field by reflection, so renaming that field makes
	 * this helper throw NoSuchFieldException.
	 */
	static Music menuMusic() throws Exception {
		java.lang.reflect.Field field = ResourcesManager.class.getDeclaredField("menuSound");
		field.setAccessible(true);
		return (Music) field.get(ResourcesManager.getInstance());
	}
}
