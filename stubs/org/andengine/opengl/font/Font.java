// Stand-in for AndEngine's Font: glyphs would be rasterised into its texture; there is no GPU.
package org.andengine.opengl.font;

public class Font {

	public void load() {
	}

	public void prepareLetters(final char... pCharacters) {
	}
}
