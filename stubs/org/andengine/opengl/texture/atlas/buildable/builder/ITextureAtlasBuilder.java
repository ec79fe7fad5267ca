// Stand-in for AndEngine's ITextureAtlasBuilder: packs sources into an atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T> {

	class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
