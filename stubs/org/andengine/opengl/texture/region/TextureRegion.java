// Stand-in for AndEngine's TextureRegion: the size read from the picture.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {

	private final float mWidth, mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
