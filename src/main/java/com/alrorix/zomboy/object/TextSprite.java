/*
 * A sprite that draws its own Text label after itself in onManagedDraw, rather than attaching it
 * as a child. The label follows the sprite's position and scale.
 */
package com.alrorix.zomboy.object;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextSprite extends Sprite {

	// ===========================================================
	// Fields
	// ===========================================================

	private Sprite mParent;
	public Text mText;

	// ===========================================================
	// Constructors
	// ===========================================================

	public TextSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion, final Font pFont,
			final String pText, final VertexBufferObjectManager vbom) {

		super(pX, pY, pTextureRegion, vbom);
		// The label starts at the sprite's own coordinates.
		mText = new Text(pX, pY, pFont, pText, vbom);

	}

	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {

		super.onManagedDraw(pGLState, pCamera);

		// Drawn after the sprite, so the label appears on top of it.
		if (mText != null) {
			mText.onDraw(pGLState, pCamera);
		}
	}

	public void setParent(final Sprite pParent) {
		this.mParent = pParent;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		super.setPosition(pX, pY);
		if (mText != null) {
			mText.setPosition(pX, pY);
		}
	}

	@Override
	public void setScale(float pScale) {
		super.setScale(pScale);
		// Unlike setPosition, this has no null check on mText.
		mText.setScale(pScale);

	}

}
