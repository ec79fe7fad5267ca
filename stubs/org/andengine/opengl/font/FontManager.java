// Stand-in for AndEngine's FontManager: what fonts belong to.
package org.andengine.opengl.font;

public class FontManager {
}
