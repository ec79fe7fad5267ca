// Stand-in for AndEngine's Text: keeps the text it is given; nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), null, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		// There is no length check; AndEngine throws when the text exceeds the constructor's
		// character maximum, which this stub ignores.
		mText = pText;
	}
}
