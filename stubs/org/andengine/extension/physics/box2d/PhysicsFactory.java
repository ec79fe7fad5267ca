// Stand-in for AndEngine's PhysicsFactory: box bodies at an entity's centre, of its scaled size.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.Entity;

public class PhysicsFactory {

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Entity pEntity, final BodyDef.BodyType pBodyType,
			final FixtureDef pFixtureDef) {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		final float[] center = pEntity.getSceneCenterCoordinates();
		// The entity's rotation is not applied here, while AndEngine turns the box by it.
		bodyDef.position.set(center[0] / ratio, center[1] / ratio);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final PolygonShape box = new PolygonShape();
		box.setAsBox(pEntity.getWidth() * pEntity.getScaleX() / 2 / ratio, pEntity.getHeight() * pEntity.getScaleY() / 2 / ratio);
		pFixtureDef.shape = box;
		body.createFixture(pFixtureDef);
		box.dispose();
		return body;
	}
}
