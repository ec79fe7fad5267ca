/*
 * Player choice screen: a background sprite with a menu child scene of six zombie sprites laid in
 * a row. Each item's id is the player number; a click plays the button sound if "sound" is on,
 * stores that id in resourcesManager.loadPlayer and asks SceneManager for level select. Back goes
 * to the main menu.
 */
package com.alrorix.zomboy.scene;

import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.manager.SceneManager;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;

/**
 * The six players in a row on the level select background; the item id is the player number.
 */
public class PlayerSelectScene extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Also fixes the row's centre offset of 3.5, which is (PLAYERS + 1) / 2.
	 */
	private static final int PLAYERS = 6;

	@Override
	public void createScene() {
		attachChild(new Sprite(400, 240, resourcesManager.level_background_region, vbom));

		MenuScene menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);
		for (int player = 1; player <= PLAYERS; player++) {
			// The item id doubles as the player number passed to getZombie; the decorator draws
			// the item at 1.2 scale while it is pressed and 1 otherwise.
			IMenuItem playerMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(player,
					resourcesManager.getZombie(player, resourcesManager), vbom), 1.2f, 1);
			// Positions are set after adding. With the camera centred at x 400, (player - 3.5) *
			// 120 puts player 1 at 100 and player 6 at 700.
			menuChildScene.addMenuItem(playerMenuItem);
			// 120 apart, centred on the screen
			playerMenuItem.setPosition(camera.getCenterX() + (player - 3.5f) * 120, camera.getCenterY());
		}
		// With no menu background, the level background sprite behind it stays visible.
		menuChildScene.setBackgroundEnabled(false);
		menuChildScene.setOnMenuItemClickListener(this);
		setChildScene(menuChildScene);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		// A missing "sound" preference counts as on.
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true))
			resourcesManager.buttonSoundPlay();
		// The id of the tapped item, 1 to 6, which the game reads when building the player.
		resourcesManager.loadPlayer = pMenuItem.getID();
		SceneManager.getInstance().loadLevelSelectScene(engine);
		return true;
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_PLAYER;
	}

	/**
	 * Nothing to release: the sprites stay attached to this scene.
	 */
	@Override
	public void disposeScene() {
	}
}
