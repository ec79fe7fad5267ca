/*
 * Shows a centred "!!NEXT LEVEL!!" label, drawn above other children through a high z-index and
 * sortChildren; the back key is ignored, and the scene reports type SCENE_LEVEL.
 */
package com.alrorix.zomboy.scene;

import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.manager.SceneManager;

import org.andengine.entity.text.Text;

public class NextLevelScene extends BaseScene {

	@Override
	public void createScene() {
		Text NextLevel = new Text(400, 240, resourcesManager.font, "!!NEXT LEVEL!!", vbom);
		NextLevel.setZIndex(999);
		attachChild(NextLevel);
		sortChildren();
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LEVEL;
	}

	@Override
	public void disposeScene() {

	}
}
