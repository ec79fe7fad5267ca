// Stand-in for AndEngine's Scene: an entity with a background, a child scene and a touch listener.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private ParallaxBackground mBackground;
	private Scene mChildScene;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void setBackground(final ParallaxBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		// Backgrounds are only drawn, and nothing is drawn here.
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		mChildScene = pChildScene;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		// Scenes here have no touch areas to bind: touches go to the child scene and the listener.
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first, then this scene's listener; true when one of them handled it. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
