/*
 * Shows a centred "Loading" label while another scene is prepared; the back key is ignored.
 */
package com.alrorix.zomboy.scene;

import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.manager.SceneManager;

import org.andengine.entity.text.Text;

public class LoadingScene extends BaseScene {

    @Override
    public void createScene() {
    	Text loading = new Text(400, 240, resourcesManager.font, "Loading", vbom);
    	// The large z-index plus sortChildren draws the label above any other child of this scene.
    	loading.setZIndex(999);
        attachChild(loading);
        sortChildren();
    }

    @Override
    public void onBackKeyPressed() {
        return;
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {
    }
}
