package com.alrorix.zomboy.object;

import org.andengine.engine.camera.BoundCamera;

/**
 * The game's camera: GameScene bounds it to the level and the player chases it.
 */
public class CustomCamera extends BoundCamera {

	public CustomCamera(float pX, float pY, float pWidth, float pHeight) {
		// Position and size pass straight to BoundCamera; GameActivity gives 0, 0, 800, 480.
		super(pX, pY, pWidth, pHeight);
	}
}
