// Stand-in for AndEngine's ITexture.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
