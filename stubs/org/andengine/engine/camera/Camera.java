// Stand-in for AndEngine's Camera (AnchorCenter): a centre and a size, a HUD and an entity to follow.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera {

	private float mCenterX, mCenterY;
	private final float mWidth, mHeight;
	private HUD mHUD;
	private Entity mChaseEntity;

	/** pX, pY is the lower left corner. */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	public void setChaseEntity(final Entity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	/** Updates the HUD, then centres on the chased entity. */
	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
		if (mChaseEntity != null) {
			final float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
	}
}
