// Stand-in for AndEngine's AutoParallaxBackground: a parallax background that would scroll by itself.
package org.andengine.entity.scene.background;

public class AutoParallaxBackground extends ParallaxBackground {

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
	}
}
