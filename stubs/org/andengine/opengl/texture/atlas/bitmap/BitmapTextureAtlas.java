// Stand-in for AndEngine's BitmapTextureAtlas: a size and whether it is loaded; there is no GPU.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

	private final int mWidth, mHeight;
	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	@Override
	public void load() {
		// Only a flag is set; AndEngine hands the atlas to its TextureManager for upload.
		mLoaded = true;
	}

	@Override
	public void unload() {
		mLoaded = false;
	}

	public boolean isLoaded() {
		return mLoaded;
	}
}
