// Stand-in for AndEngine's BuildableBitmapTextureAtlas: collects regions; build fails on one larger than the atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

	private final List<ITextureRegion> mRegions = new ArrayList<ITextureRegion>();

	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addRegion(final ITextureRegion pRegion) {
		mRegions.add(pRegion);
	}

	public void build(final ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> pTextureAtlasBuilder)
			throws TextureAtlasBuilderException {
		// Regions are checked one by one; AndEngine packs them together, so a set that fits singly
		// but not jointly fails there and passes here.
		for (final ITextureRegion region : mRegions) {
			if (region.getWidth() > getWidth() || region.getHeight() > getHeight()) {
				throw new TextureAtlasBuilderException("A region of " + region.getWidth() + "x" + region.getHeight()
						+ " does not fit an atlas of " + getWidth() + "x" + getHeight());
			}
		}
	}
}
