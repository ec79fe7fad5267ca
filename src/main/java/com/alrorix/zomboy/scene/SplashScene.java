package com.alrorix.zomboy.scene;

import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * The splash picture in the middle of the screen, shown while the menu loads.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(400, 240, resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		// A second call would fail here, since splash is already null.
		splash.detachSelf();
		splash = null;
	}
}
