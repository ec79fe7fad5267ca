// Stand-in for AndEngine's TiledTextureRegion: a picture cut into columns and rows of tiles.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	public TiledTextureRegion(final float pTileWidth, final float pTileHeight) {
		super(pTileWidth, pTileHeight);
	}
}
