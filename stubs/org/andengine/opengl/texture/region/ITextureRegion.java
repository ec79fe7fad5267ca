// Stand-in for AndEngine's ITextureRegion: a picture's size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
