// Stand-in for AndEngine's SoundManager: it would pause short sounds; the game plays only Music.
package org.andengine.audio.sound;

public class SoundManager {

	public void onPause() {
	}
}
