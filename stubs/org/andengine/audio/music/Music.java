// Stand-in for AndEngine's Music: keeps whether it plays, loops and is released; nothing is heard.
package org.andengine.audio.music;

public class Music {

	private boolean mPlaying, mLooping, mReleased;

	public void play() {
		if (mReleased) {
			throw new IllegalStateException("Music already released");
		}
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}

	public boolean isReleased() {
		return mReleased;
	}
}
