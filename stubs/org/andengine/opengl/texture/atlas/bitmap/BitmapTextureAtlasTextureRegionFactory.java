// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens the PNG asset and reads its size
// from the header; a missing asset throws, as on a device.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readSize(pContext, pAssetPath);
		final TextureRegion region = new TextureRegion(size[0], size[1]);
		pAtlas.addRegion(region);
		return region;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pContext, pAssetPath);
		if (pTextureX + size[0] > pAtlas.getWidth() || pTextureY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " exceeds the bounds of its atlas");
		}
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext,
			final String pAssetPath, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, pAssetPath);
		final TiledTextureRegion region = new TiledTextureRegion(size[0] / pTileColumns, size[1] / pTileRows);
		pAtlas.addRegion(region);
		return region;
	}

	/** A PNG's width and height are the big-endian ints at bytes 16 and 20 (in the IHDR chunk). */
	private static int[] readSize(final Context pContext, final String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			final DataInputStream data = new DataInputStream(in);
			// Only PNG sizes are read correctly; AndEngine decodes any format Android's
			// BitmapFactory reads, while any other file gives whatever ints sit at bytes 16 to 23.
			data.skipBytes(16);
			return new int[] { data.readInt(), data.readInt() };
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + sAssetBasePath + pAssetPath, e);
		}
	}
}
