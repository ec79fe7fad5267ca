// Stand-in for AndEngine's AnimatedSprite: steps the tile index by the frame durations.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {

	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private long mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Frame i shows tile pFirstTileIndex + i for pFrameDurations[i] milliseconds; a frame of 0 is skipped. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		// pLastTileIndex is ignored here, so the frame count is just the length of
		// pFrameDurations; AndEngine takes the count from the first and last tile indices.
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationMilliseconds = 0;
		mAnimationRunning = true;
		showFrame();
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			mAnimationMilliseconds += (long) (pSecondsElapsed * 1000);
			showFrame();
		}
	}

	private void showFrame() {
		long total = 0;
		for (final long duration : mFrameDurations) {
			total += duration;
		}
		if (total == 0) {
			return;
		}
		long time = mAnimationMilliseconds;
		if (time >= total) {
			if (!mLoop) {
				mAnimationRunning = false;
				return;
			}
			time %= total;
		}
		int frame = 0;
		while (time >= mFrameDurations[frame]) {
			time -= mFrameDurations[frame++];
		}
		setCurrentTileIndex(mFirstTileIndex + frame);
	}
}
