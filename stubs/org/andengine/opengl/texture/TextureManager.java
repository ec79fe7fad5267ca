// Stand-in for AndEngine's TextureManager: what texture atlases belong to; there is no GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
