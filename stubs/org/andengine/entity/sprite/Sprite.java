// Stand-in for AndEngine's Sprite: an entity sized from its texture region (or given a size).
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		// Only the flag is stored; AndEngine also updates the texture coordinates so the sprite
		// draws mirrored.
		mFlippedHorizontal = pFlippedHorizontal;
	}
}
