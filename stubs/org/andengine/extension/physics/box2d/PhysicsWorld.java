// Stand-in for AndEngine's Box2D extension PhysicsWorld: wraps a real Box2D World; each update steps
// it, then the connectors copy the bodies' positions to their entities.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {

	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
	protected static final int VELOCITY_ITERATIONS = 8, POSITION_ITERATIONS = 8;

	static {
		Box2D.init();
	}

	protected final World mWorld;
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		mWorld = new World(pGravity, pAllowSleep);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// AndEngine's onUpdate first runs runnables queued with postRunnable, so bodies can be
		// changed between steps; this stub has no such queue and only steps the world.
		mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		updatePhysicsConnectors(pSecondsElapsed);
	}

	protected void updatePhysicsConnectors(final float pSecondsElapsed) {
		for (final PhysicsConnector connector : new ArrayList<PhysicsConnector>(mPhysicsConnectors)) {
			connector.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(pContactListener);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		mPhysicsConnectors.clear();
	}

	public Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody);
	}

	public void destroyJoint(final Joint pJoint) {
		mWorld.destroyJoint(pJoint);
	}

	public void clearForces() {
		mWorld.clearForces();
	}

	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		mWorld.getBodies(bodies);
		return bodies.iterator();
	}

	public Iterator<Joint> getJoints() {
		final Array<Joint> joints = new Array<Joint>();
		mWorld.getJoints(joints);
		return joints.iterator();
	}
}
