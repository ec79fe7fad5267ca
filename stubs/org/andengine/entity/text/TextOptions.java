// Stand-in for AndEngine's TextOptions: how a text is aligned.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
		// Alignment only matters for drawing, and nothing is drawn here.
	}
}
