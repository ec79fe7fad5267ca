// Stand-in for AndEngine's MusicFactory: opens the sound asset, so a missing one fails as on a device.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath)
			throws IOException {
		final InputStream in = pContext.getAssets().open(pAssetPath);
		in.close();
		return new Music();
	}
}
