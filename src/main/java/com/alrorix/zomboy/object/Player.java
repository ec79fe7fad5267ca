/*
 * An abstract animated sprite driven by a Box2D dynamic body. A physics connector copies the
 * body's position to the sprite on every update, without rotation. On each step the connector also
 * updates the camera, calls onDie at or below y 0, and forces the horizontal speed. Foot contacts
 * counted by callers decide whether jump works.
 */
package com.alrorix.zomboy.object;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.alrorix.zomboy.manager.ResourcesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Player extends AnimatedSprite {

	public Body body;
	private boolean canRun = false;
	/**
	 * Jumping is allowed while this count is at least 1.
	 */
	private int footContacts = 0;
	private float dX = 0f, dY = 0f;
	private float level = 0f;
	private boolean right = false;

	public Player(float pX, float pY, VertexBufferObjectManager vbo,
			final Camera camera, final PhysicsWorld physicsWorld) {

		super(pX, pY, ResourcesManager.getInstance().player_region, vbo);
		createPhysics(camera, physicsWorld);
		camera.setChaseEntity(this);
		dY = pY;
		dX = pX;

	}

	public boolean CanJump() {
		return (footContacts >= 1);
	}

	private void createPhysics(final Camera camera,
			final PhysicsWorld physicsWorld) {
		// The box body is sized while the sprite is scaled to 0.6, so the collision box is smaller
		// than the drawn sprite; the scale is restored to 1 afterwards.
		setScale(0.6f);
		body = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.DynamicBody,
				PhysicsFactory.createFixtureDef(0, 0, 0));
		body.setUserData(new UserData("player", this));
		body.setFixedRotation(true);

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body,
				true, false) {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				super.onUpdate(pSecondsElapsed);
				try{
				camera.onUpdate(0.1f);

				// onDie runs on every update for as long as the sprite stays at or below 0.
				if (getY() <= 0) {
					onDie();

				}

				// While running, x is forced to 7 or -7 each step and y is kept. Otherwise both
				// components are set to zero, which also cancels vertical motion.
				if (canRun == true) {
					if (right) {
						body.setLinearVelocity(new Vector2(7f, body
								.getLinearVelocity().y));
					} else {
						body.setLinearVelocity(new Vector2(-7f, body
								.getLinearVelocity().y));
					}
				} else {

					body.setLinearVelocity(0, 0);

				}
				}catch(Exception e){
					
				}

			}
		});

		setScale(1f);

	}

	public void decreaseFootContacts() {
		footContacts--;
	}

	public float getXVelocity() {
		return body.getLinearVelocity().x;
	}

	public void increaseFootContacts() {
		footContacts++;
		// Each new contact restarts the running animation on frames 0 to 2 with durations 100, 100
		// and 0.
		long PLAYER_ANIMATE[] = { 100, 100, 0 };
		animate(PLAYER_ANIMATE, 0, 2, true);
	}

	/**
	 * Plays the sound unless the "sound" preference is false, which it defaults to true. The final
	 * velocity is (7, 12) facing right or (-7, 12) facing left.
	 */
	public void jump(ResourcesManager rm, boolean blong) {
		if (CanJump()) {
			if (rm.defaultsharedpreferences.getBoolean("sound", true)) {
				rm.jumpSoundPlay();
			}
			body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, 12f));

			if (right) {
				body.setLinearVelocity(new Vector2(7f, 12f));
			} else {
				body.setLinearVelocity(new Vector2(-7f, 12f));
			}

			long PLAYER_ANIMATE[] = { 0, 0, 100 };
			animate(PLAYER_ANIMATE, 0, 2, true);

		}
	}

	/**
	 * Facing left is drawn by flipping the sprite horizontally.
	 */
	public void move(boolean _r) {

		right = _r;

		if (right) {
			setFlippedHorizontal(false);
			body.setLinearVelocity(new Vector2(7f, body.getLinearVelocity().y));
		} else {
			setFlippedHorizontal(true);
			body.setLinearVelocity(new Vector2(-7f, body.getLinearVelocity().y));
		}

	}

	public void setRunning(boolean run) {
		canRun = run;

		if (run) {
			long PLAYER_ANIMATE[] = { 100, 100, 0 };
			animate(PLAYER_ANIMATE, 0, 2, true);
			// Starting to run always resets the direction to right.
			right = true;
		} else {
			stopAnimation();
		}

	}

	public void SpeedUp(float _level) {
		level = _level;
	}

	public abstract void onDie();

	public abstract void onFinish();

}
