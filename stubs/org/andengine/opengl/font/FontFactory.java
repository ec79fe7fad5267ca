// Stand-in for AndEngine's FontFactory: opens the font asset, so a missing one fails as on a device.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth,
			final int pStrokeColor) {
		try {
			pAssetManager.open(sAssetBasePath + pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read font asset " + sAssetBasePath + pAssetPath, e);
		}
		// Size, colours and stroke are ignored; AndEngine's font renders glyphs with them, and
		// this one draws nothing.
		return new Font();
	}
}
