// Stand-in for AndEngine's PhysicsConnector: copies a body's position (32 pixels a metre) to its entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

public class PhysicsConnector implements IUpdateHandler {

	private final Entity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition;

	public PhysicsConnector(final Entity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		mEntity = pEntity;
		mBody = pBody;
		// pUpdateRotation is ignored; AndEngine also copies the body's angle to the entity's
		// rotation, which this stub never does.
		mUpdatePosition = pUpdatePosition;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mEntity.setPosition(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		}
	}

	@Override
	public void reset() {
	}
}
