// Stand-in for AndEngine's BoundCamera: while bounds are enabled the view stays inside them.
package org.andengine.engine.camera;

public class BoundCamera extends Camera {

	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if (mBoundsEnabled) {
			super.setCenter(clamp(pCenterX, mBoundsXMin, mBoundsXMax, getWidth()), clamp(pCenterY, mBoundsYMin, mBoundsYMax, getHeight()));
		} else {
			super.setCenter(pCenterX, pCenterY);
		}
	}

	/** A range narrower than the view keeps the view centred on it. */
	private static float clamp(final float pCenter, final float pMin, final float pMax, final float pSize) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
