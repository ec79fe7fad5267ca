/*
 * A text sprite usable as an AndEngine menu item: it reports a fixed ID, and its selection
 * callbacks do nothing.
 */
package com.alrorix.zomboy.object;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextSpriteMenuItem extends TextSprite implements IMenuItem {

	/**
	 * The ID returned to the menu when this item is clicked.
	 */
	private final int mID;

	public TextSpriteMenuItem(final int pID, final TextureRegion pTextureRegion, final Font pFont, final String pText,
			final VertexBufferObjectManager vbom) {
		// Created at 0, 0 so that the menu can position it.
		super(0, 0, pTextureRegion, pFont, pText, vbom);
		this.mID = pID;

	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {

	}

	@Override
	public void onUnselected() {

	}
}
