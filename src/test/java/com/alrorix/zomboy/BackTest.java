/*
 * Starts level 1, takes the level's Music out of ResourcesManager's gameSound field by reflection
 * and checks that Back both stops it and returns to LevelSelectScene.
 */
package com.alrorix.zomboy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.scene.LevelSelectScene;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

	@Test
	public void backInALevelStopsItsMusicAndReturnsToLevelSelect() throws Exception {
		GameDriver game = GameDriver.startLevel(1);
		// getDeclaredField with setAccessible reads the field whatever its access modifier.
		Field field = ResourcesManager.class.getDeclaredField("gameSound");
		field.setAccessible(true);
		Music levelMusic = (Music) field.get(ResourcesManager.getInstance());
		// The music must be playing first, or the later assertFalse would prove nothing.
		assertTrue(levelMusic.isPlaying());

		game.pressBack();
		assertFalse(levelMusic.isPlaying());
		assertTrue(game.scene() instanceof LevelSelectScene);
	}
}
