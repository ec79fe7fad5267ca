// Stand-in for AndEngine's GLState: the GL state a draw would change; there is no renderer.
package org.andengine.opengl.util;

public class GLState {

	public void enableDither() {
	}
}
