// Stand-in for AndEngine's FixedStepPhysicsWorld: steps Box2D at a fixed rate whatever the tick.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {

	private static final int MAXIMUM_STEPS_PER_UPDATE = 10;

	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator = Math.min(mSecondsElapsedAccumulator + pSecondsElapsed, MAXIMUM_STEPS_PER_UPDATE * mTimeStep);
		while (mSecondsElapsedAccumulator >= mTimeStep) {
			mWorld.step(mTimeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
			mSecondsElapsedAccumulator -= mTimeStep;
		}
		updatePhysicsConnectors(pSecondsElapsed);
	}
}
