/*
 * Runs one level of a side-scrolling platformer and wires its HUD, physics and level loading
 * together. createScene builds the background, the HUD with score, countdown and hearts, and
 * on-screen buttons, and a fixed-step Box2D world, then parses "level/N.lvl" through two SAX
 * entity loaders that create the sprites and bodies. A contact listener reads each body's UserData
 * tag: bees cost a heart, platforms count foot contacts, and water and flag end the level through
 * Player.onDie and onFinish. Coins, gems, keys and water test overlap with the player in their own
 * per-frame update. Touches start the run and drive jump, left and right, and once
 * gameOverDisplayed is set they go to the end window's retry, next or share buttons. The handlers
 * share score, countDown, gameOverDisplayed, firstTouch, player and flagObject.
 */
package com.alrorix.zomboy.scene;

import android.content.Intent;
import android.view.View;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.analytics.tracking.android.Log;
import com.alrorix.zomboy.R;
import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.extras.LevelCompleteWindow;
import com.alrorix.zomboy.extras.ScoreLevelsHelper;
import com.alrorix.zomboy.manager.SceneManager;
import com.alrorix.zomboy.object.Player;
import com.alrorix.zomboy.object.UserData;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.xml.sax.Attributes;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
	/**
	 * onSceneTouchEvent hit-tests touches against these buttons' positions by hand; the menu items
	 * only draw them.
	 */
	private IMenuItem leftButton;
	private IMenuItem rightButton;
	private IMenuItem jumpButton;

	private HUD gameHUD;
	private Text scoreText;
	/**
	 * Pickups add to this: coin 2, key 5, gem 10. Only nextLevel resets it to 0.
	 */
	private int score = 0;
	private Text multiplierText;
	private double multiplier = 1;
	private PhysicsWorld physicsWorld;

	private int loadLevelID = 1;

	/**
	 * Set when the end window appears. It stops onDie and onFinish from firing a second time and
	 * switches touch handling to the window's buttons. nextLevel clears it.
	 */
	private boolean gameOverDisplayed = false;
	/**
	 * Stays false until the first touch after a level loads. That touch starts the player running.
	 */
	private boolean firstTouch = false;
	/**
	 * Remaining count shown in multiplierText. It is passed to the end window on game over and
	 * added to the score on a win.
	 */
	private int countDown = 60;

	/**
	 * The tile index counts bee hits taken, from 0 to 2. removeHeart advances it, and a hit while
	 * it is at 2 kills the player.
	 */
	private TiledSprite heartObject;
	/**
	 * Kept so that loading the next level can unregister the previous level's timer before
	 * registering a new one.
	 */
	private TimerHandler countDownTimer;

	private SimpleLevelLoader levelLoader;

	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";

	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1 = "platform1";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2 = "platform2";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM3 = "platform3";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN = "coin";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLAG = "flag";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER = "player";
	/**
	 * A win moves to the next level only while loadLevel is below this value. At 32 it returns to
	 * level select instead.
	 */
	private static final int TAG_MAX_LEVEL = 32; // Last level
	private static final int TAG_MIN_LEVEL = 1; // Start level
	private static final int TAG_PREV_LEVEL = 0;
	/**
	 * Overwritten for each entity the loader builds. Closures that read it later see the last
	 * value assigned.
	 */
	private Sprite levelObject;
	/**
	 * Created hidden by the "flag" entity. It gets a sensor body and becomes visible only when a
	 * key is picked up, so the flag contact can happen only after that.
	 */
	private AnimatedSprite flagObject;
	/**
	 * createFixtureDef takes density, elasticity and friction, so this is 0, 0.01 and 0.5. It is
	 * set in loadfirstLevel and shared by platform and bee bodies.
	 */
	private FixtureDef FIXTURE_DEF;

	private Player player;

	private LevelCompleteWindow levelCompleteWindow;
	/**
	 * Player x at the last score change, used by addToScore as the start of its 200 px gate.
	 */
	private float previousPlayerX = 0;
	/**
	 * Player x at the most recent bee hit, written by removeHeart.
	 */
	private float previousPlayerBee = 0;

	/**
	 * Passing 0 clears the text without changing the value. Any other amount is added and shown
	 * with exactly one decimal in the default locale, e.g. 1 + 0.5 gives "x1.5".
	 */
	private void addMultiplier(final double i) {
		if (i == 0) {
			multiplierText.setText("");
		} else {
			multiplier += i;
			NumberFormat f = NumberFormat.getNumberInstance();
			f.setMinimumFractionDigits(1);
			f.setMaximumFractionDigits(1);
			multiplierText.setText("x" + f.format(multiplier));
		}
	}

	private void addToScore(final int i, final boolean force) { // only add to
																// score each 200
																// px, unless forced
		float x = player.getX();
		// Example: with previousPlayerX 100, x 250 adds nothing, while x 301 adds i and moves the
		// gate to 301. Every pickup passes force true, so pickups always count.
		if (x > previousPlayerX + 200 || force) {
			score = score + i;
			scoreText.setText(score + "");
			previousPlayerX = x;
		}
	}

	/**
	 * Joints are destroyed before bodies, because destroying a Box2D body also removes its joints.
	 * Each failure is logged and skipped so one bad item does not stop the loop. Forces, physics
	 * connectors and the world state are then cleared.
	 */
	protected void clearPhysicsWorld() {
		final Iterator<Joint> allMyJoints = this.physicsWorld.getJoints();
		while (allMyJoints.hasNext()) {
			try {
				final Joint myCurrentJoint = allMyJoints.next();
				this.physicsWorld.destroyJoint(myCurrentJoint);
			} catch (final Exception localException) {
				Debug.d("SPK - THE JOINT DOES NOT WANT TO DIE: " + localException);
			}
		}

		final Iterator<Body> localIterator = this.physicsWorld.getBodies();
		while (localIterator.hasNext()) {
			try {
				this.physicsWorld.destroyBody(localIterator.next());
			} catch (Exception localException) {
				Debug.d("SPK - THE BODY DOES NOT WANT TO DIE: " + localException);
			}
		}
		this.physicsWorld.clearForces();
		this.physicsWorld.clearPhysicsConnectors();
		this.physicsWorld.reset();
	}

	private ContactListener contactListener() { // the listener is fired when
												// body's are touching
		ContactListener contactListener = new ContactListener() {
			@Override
			public void beginContact(final Contact contact) {
				// Bodies without user data are ignored. Fixture order in a contact is not fixed,
				// so every test below checks both orders.
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();

				if (fixtureA.getBody().getUserData() != null
						&& fixtureB.getBody().getUserData() != null) {
					final UserData userDataA = (UserData) fixtureA.getBody()
							.getUserData();
					final UserData userDataB = (UserData) fixtureB.getBody()
							.getUserData();

					if (userDataA.getString().equals("bee")
							&& userDataB.getString().equals("player")
							|| userDataB.getString().equals("bee")
							&& userDataA.getString().equals("player")) {
						// The bee is hidden, moved to the origin and deactivated on the update
						// thread, because Box2D bodies cannot be changed while the world is
						// stepping and calling this listener.
						if (userDataA.getString().equals("bee")) {
							engine.runOnUpdateThread(new Runnable() {
								public void run() {
									((AnimatedSprite) userDataA.getObject()).setVisible(false);
									fixtureA.getBody().setTransform(0, 0, 0f);
									fixtureA.getBody().setActive(false);
								}
							});
						} else {
							engine.runOnUpdateThread(new Runnable() {
								public void run() {
									((AnimatedSprite) userDataB.getObject()).setVisible(false);
									fixtureB.getBody().setTransform(0, 0, 0f);
									fixtureB.getBody().setActive(false);
								}
							});
						}

						removeHeart(false);// the bee hit the player, so we
											// remove a life with this line
					} else {
						// Each platform type raises the player's foot-contact count here.
						// endContact lowers it for the same three types, keeping the count
						// balanced.
						if (userDataA.getString().equals("platform2")
								&& userDataB.getString().equals("player")
								|| userDataB.getString().equals("platform2")
								&& userDataA.getString().equals("player")) {
							player.increaseFootContacts();
						}

						if (userDataA.getString().equals("platform3")
								&& userDataB.getString().equals("player")
								|| userDataB.getString().equals("platform3")
								&& userDataA.getString().equals("player")) {
							player.increaseFootContacts();
						}

						if (userDataA.getString().equals("platform1")
								&& userDataB.getString().equals("player")
								|| userDataB.getString().equals("platform1")
								&& userDataA.getString().equals("player")) {
							player.increaseFootContacts();
						}

						// A player touching a body tagged "water" dies through the player's onDie.
						if (userDataA.getString().equals("water")
								&& userDataB.getString().equals("player")
								|| userDataB.getString().equals("water")
								&& userDataA.getString().equals("player")) {
							player.onDie();
						}

						// The flag body exists only after a key is collected. Touching it calls
						// onFinish, which shows the win window.
						if (userDataA.getString().equals("flag")
								&& userDataB.getString().equals("player")
								|| userDataB.getString().equals("flag")
								&& userDataA.getString().equals("player")) {
							player.onFinish();

						}

					}
				}
			}

			@Override
			public void endContact(Contact contact) {
				// Only a player separating from a platform matters here. Each such separation
				// lowers the foot-contact count once, mirroring beginContact.
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();

				final UserData userDataA = (UserData) fixtureA.getBody()
						.getUserData();
				final UserData userDataB = (UserData) fixtureB.getBody()
						.getUserData();

				if (userDataA.getString() != null
						&& userDataB.getString() != null) {
					if (userDataB.getString().equals("player")
							|| userDataA.getString().equals("player")) {

						if (userDataA.getString().equals("platform1")
								&& userDataB.getString().equals("player")
								|| userDataB.getString().equals("platform1")
								&& userDataA.getString().equals("player")) {
							player.decreaseFootContacts();
						} else {

							if (userDataA.getString().equals("platform2")
									&& userDataB.getString().equals("player")
									|| userDataB.getString().equals("platform2")
									&& userDataA.getString().equals("player")) {
								player.decreaseFootContacts();
							} else {
								if (userDataA.getString().equals("platform3")
										&& userDataB.getString().equals("player")
										|| userDataB.getString().equals("platform3")
										&& userDataA.getString().equals("player")) {
									player.decreaseFootContacts();
								}
							}

						}
					}
				}
			}

			// preSolve and postSolve are required by ContactListener and do nothing here.
			@Override
			public void preSolve(final Contact contact, final Manifold oldManifold) {

			}

			@Override
			public void postSolve(final Contact contact, final ContactImpulse impulse) {

			}
		};
		return contactListener;
	}

	/**
	 * Each call replaces the scene background with one full-size sprite centered at half its
	 * region's width and height. A parallax factor of 0 keeps it fixed to the camera.
	 */
	private void createBackground(final float speed) {
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(
				resourcesManager.game_background_region.getWidth() / 2,
				resourcesManager.game_background_region.getHeight() / 2,
				resourcesManager.game_background_region, vbom)));

		setBackground(autoParallaxBackground);
	}

	private void createGameOverText() {
	}

	/**
	 * A new HUD is built on each call and replaces the camera's HUD. nextLevel relies on this to
	 * get fresh score and countdown texts.
	 */
	private void createHUD() {
		gameHUD = new HUD();

		// Score
		scoreText = new Text(400, 380, resourcesManager.fontsmall, score + "", 15,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		// A z-index of 900 keeps the HUD texts and hearts above the other HUD children.
		scoreText.setZIndex(900);
		multiplierText = new Text(camera.getWidth() - 50, 380, resourcesManager.fontsmall, "", 15,
				new TextOptions(HorizontalAlign.CENTER), vbom);
		multiplierText.setZIndex(900);
		heartObject = new TiledSprite(50, 380, resourcesManager.heart_region, vbom);
		heartObject.setZIndex(900);
		gameHUD.attachChild(heartObject);
		gameHUD.attachChild(scoreText);
		gameHUD.attachChild(multiplierText);

		// On screen control's

		MenuScene menuChildScene = new MenuScene(camera);
		menuChildScene.setPosition(0, 0);

		// The decorator scales an item to 1.2 while it is selected and to 1 otherwise. The ids 1
		// to 3 are not read here, because presses are resolved from positions in
		// onSceneTouchEvent.
		jumpButton = new ScaleMenuItemDecorator(new SpriteMenuItem(1, resourcesManager.jump, vbom),
				1.2f, 1);
		leftButton = new ScaleMenuItemDecorator(new SpriteMenuItem(2, resourcesManager.left, vbom),
				1.2f, 1);
		rightButton = new ScaleMenuItemDecorator(new SpriteMenuItem(3, resourcesManager.right, vbom),
				1.2f, 1);

		jumpButton.setAlpha(0.5f);
		leftButton.setAlpha(0.5f);
		rightButton.setAlpha(0.5f);

		menuChildScene.addMenuItem(jumpButton);
		menuChildScene.addMenuItem(leftButton);
		menuChildScene.addMenuItem(rightButton);

		menuChildScene.buildAnimations();

		// With the background disabled, the menu overlay does not hide the game under it.
		menuChildScene.setBackgroundEnabled(false);

		// The jump button sits 100 px in from the right edge. Left and right sit at 75 and 175 px
		// from the left edge, all 75 px up.
		jumpButton.setPosition(camera.getWidth() - 100, 75);
		leftButton.setPosition(75, 75);
		rightButton.setPosition(175, 75);

		gameHUD.attachChild(menuChildScene); // attach the menu to the screen
		camera.setHUD(gameHUD);
	}

	private void createPhysics() {
		// The world steps 60 times a second with gravity along negative y. The false argument
		// disallows body sleeping.
		physicsWorld = new FixedStepPhysicsWorld(60,
				new Vector2(0, -17), false);
		physicsWorld.setContactListener(contactListener());
		// Registering the world on the scene makes it step on every scene update.
		registerUpdateHandler(physicsWorld);
	}

	@Override
	public void createScene() {
		resourcesManager.menuSoundStop();
		resourcesManager.loadLevelGraphics(1);

		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.gameoverSoundStop();
			resourcesManager.menuSoundStop();
			resourcesManager.gameSoundPlay();
		}
		createBackground(0);
		createHUD();
		createPhysics();
		// The ad view is changed on the Android UI thread, because views may only be touched
		// there. Any error is logged.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					if (activity.getString(R.string.show_banner).equals("true"))
						resourcesManager.adview.setVisibility(View.VISIBLE);
				} catch (Exception ex) {
					Log.e(ex.getMessage());
				}

			}
		});

		loadLevelID++;
		// The level played comes from resourcesManager.loadLevel, not from loadLevelID.
		loadfirstLevel(resourcesManager.loadLevel);
		createGameOverText();
		levelCompleteWindow = new LevelCompleteWindow(vbom, resourcesManager, camera, activity);

		setOnSceneTouchListener(this);
	}

	/**
	 * Passes the remaining countDown and true for game over, so the window's retry recreates the
	 * scene. It also stops the camera chase.
	 */
	private void displayGameOverText() {
		resourcesManager.gameSoundStop();

		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {

			resourcesManager.gameoverSoundPlay();
		}

		levelCompleteWindow.display(this, score, resourcesManager.loadLevel,
				countDown, camera, activity, true);
		camera.setChaseEntity(null); // Remove interpolation and follow
		gameOverDisplayed = true;
	}

	private void displayLevelFinishText() {

		resourcesManager.gameSoundStop();

		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.finishSoundPlay();
		}
		// multiplierText holds the countdown digits written by the timer, so the remaining count
		// is added to the score. Example: score 40 with "23" shown becomes 63, and 23 is also
		// passed to the window.
		score = score + Integer.parseInt((String) multiplierText.getText());
		engine.getSoundManager().onPause();
		levelCompleteWindow.display(this, score, resourcesManager.loadLevel,
				Integer.parseInt((String) multiplierText.getText()), camera, activity, false);
		camera.setChaseEntity(null); // Remove interpolation and follow
		gameOverDisplayed = true;
	}

	@Override
	public void disposeScene() {
		camera.setHUD(null);
		camera.setChaseEntity(null);
		camera.setCenter(400, 240);
	}

	@Override
	public SceneManager.SceneType getSceneType() {

		return SceneManager.SceneType.SCENE_GAME;
	}

	private void killAllEntities() {
		try {
			// Children are copied to a list first, because detachSelf changes child indices and
			// would skip entries in a live loop.
			ArrayList<IEntity> killEntities = new ArrayList<IEntity>();
			for (int i = 0; i < getChildCount(); i++) {
				IEntity entity = getChildByIndex(i);
				killEntities.add(entity);
			}
			for (int i = 0; i < killEntities.size(); i++) {
				// Each entity stops updating and loses its modifiers and handlers before it is
				// detached, so no pickup check or animation keeps running. Any exception ends the
				// whole teardown with one log line.
				killEntities.get(i).setIgnoreUpdate(true);
				killEntities.get(i).clearEntityModifiers();
				killEntities.get(i).clearUpdateHandlers();
				killEntities.get(i).detachSelf();
			}
			clearPhysicsWorld();
		} catch (Exception e) {
			Log.v("failed killing entry!");
		}

	}

	/**
	 * Registers a loader for the root "level" element and one for each "entity" element, then
	 * parses the asset. levelLoader is kept so nextLevel can reuse both loaders for the next file.
	 */
	private void loadfirstLevel(final int levelID) {
		ScoreLevelsHelper.getHighScores(levelID);
		levelLoader = new SimpleLevelLoader(vbom);
		FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>("level") {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final IEntity pParent,
					final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {
				// width, height and land are required, and a missing attribute throws while
				// parsing.
				final int width = SAXUtils.getIntAttributeOrThrow(pAttributes, "width");
				final int height = SAXUtils.getIntAttributeOrThrow(pAttributes, "height");
				final int land = SAXUtils.getIntAttributeOrThrow(pAttributes, "land");

				// The bounds clamp camera movement to the level's size.
				camera.setBounds(0, 0, width, height); // here we
																		// set
																		// camera
																		// bounds
				camera.setBoundsEnabled(true);

				// land selects which graphics set is loaded for this level.
				resourcesManager.loadLevelGraphics(land);

				if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
					resourcesManager.gameoverSoundStop();
					resourcesManager.menuSoundStop();
					resourcesManager.gameSoundPlay();
				}
				// Reset for each level. At one tick per 1.3 s the count reaches 0 after 78 s, and
				// then the timer removes itself; the previous level's timer goes first.
				countDown = 60;
				unregisterUpdateHandler(countDownTimer);

				// count down once per tick and show the remaining value
				registerUpdateHandler(countDownTimer = new TimerHandler(1.3f, true, new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (countDown > 0) {
							countDown = countDown - 1;
							multiplierText.setText(countDown + "");
						} else {
							countDown = 0;
							unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

				// Returning the scene makes it the parent that later entity elements are attached
				// to.
				createBackground(0);
				return GameScene.this;
			}
		});

		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(TAG_ENTITY) {
			@Override
			public IEntity onLoadEntity(final String pEntityName, final IEntity pParent,
					final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {

				// x, y and type are required on every entity.
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);
				final String type = SAXUtils.getAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_TYPE);

				// Platforms are static box bodies sized from their sprite and tagged with their
				// type for the contact listener.
				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1)) {
					levelObject = new Sprite(x, y, resourcesManager.platform1_region, vbom);
					Body platformBody = PhysicsFactory.createBoxBody(physicsWorld, levelObject,
							BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					platformBody.setUserData(new UserData("platform1", levelObject));
					levelObject.setZIndex(100);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2)) {
					levelObject = new Sprite(x, y, resourcesManager.platform2_region, vbom);
					Body platformBody = PhysicsFactory.createBoxBody(physicsWorld, levelObject,
							BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					platformBody.setUserData(new UserData("platform2", levelObject));
					levelObject.setZIndex(100);
					// sortChildren re-sorts the scene's children by z-index so the new sprite
					// draws in its layer.
					sortChildren();
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM3)) {
					levelObject = new Sprite(x, y, resourcesManager.platform3_region, vbom);
					Body platformBody = PhysicsFactory.createBoxBody(physicsWorld, levelObject,
							BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					platformBody.setUserData(new UserData("platform3", levelObject));
					levelObject.setZIndex(100);
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN)) {
					// The coin checks overlap with the player every frame. On a hit it plays a
					// sound, adds 2, hides itself and stops updating so it counts once. If the
					// player is not loaded yet, the exception is caught and that frame is skipped.
					levelObject = new Sprite(x, y, resourcesManager.coin_region, vbom) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							try {
								if (player.collidesWith(this)) {
									if (resourcesManager.defaultsharedpreferences.getBoolean("sound",
											true)) {
										resourcesManager.coinSoundPlay();
									}
									addToScore(2, true);
									setVisible(false);
									setIgnoreUpdate(true);
								}
							} catch (Exception e) {

							}
						}
					};
					levelObject.setZIndex(100);
				}

				else if (type.equals("gem")) {
					// Same pickup pattern as the coin, worth 10, with a pop-up message.
					levelObject = new Sprite(x, y, resourcesManager.diamant_region, vbom) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							try {
								if (player.collidesWith(this)) {
									if (resourcesManager.defaultsharedpreferences.getBoolean("sound",
											true)) {
										resourcesManager.bonusSoundPlay();
									}
									addToScore(10, true);
									setVisible(false);
									setIgnoreUpdate(true);
									showPopUp(gameHUD, "Diamond!!");
								}
							} catch (Exception e) {

							}
						}
					};
					levelObject.setScale(0.5f);
					// A ScaleModifier takes duration, start and end, so the gem grows from 0.4 to
					// 0.6 in 0.5 s. Looping makes it snap back to 0.4 each cycle.
					levelObject.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(0.5f,
							0.4f, 0.6f)));
					levelObject.setZIndex(100);
				} else if (type.equals("key")) {
					levelObject = new Sprite(x, y, resourcesManager.key_region, vbom) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							try {
								// Picking up the key also creates the flag's body and shows the
								// flag. It relies on a flag entity having been loaded.
								if (player.collidesWith(this)) {
									addToScore(5, true);
									setVisible(false);
									setIgnoreUpdate(true);
									if (resourcesManager.defaultsharedpreferences.getBoolean("sound",
											true)) {
										resourcesManager.bonusSoundPlay();
									}
									showPopUp(gameHUD, "BRAINZZ!");
									// Unlock the gates!

									FixtureDef boxFixtureDef = PhysicsFactory
											.createFixtureDef(0, 0, 0);
									// A sensor reports contacts but does not push the player, so
									// the flag can be walked into.
									boxFixtureDef.isSensor = true;

									Body flagBody;
									flagBody = PhysicsFactory.createBoxBody(physicsWorld, flagObject,
											BodyDef.BodyType.StaticBody, boxFixtureDef);
									flagBody.setUserData(new UserData("flag", levelObject));
									// The connector moves the flag sprite with its body: position
									// is updated, rotation is not.
									physicsWorld.registerPhysicsConnector(new PhysicsConnector(
											flagObject, flagBody, true, false));
									flagObject.setVisible(true);
									sortChildren();
								}
							} catch (Exception e) {

							}
						}
					};
					levelObject.setScale(0.5f);
					levelObject.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1,
							0.4f, 0.6f)));
					levelObject.setZIndex(100);
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLAG)) {
					// The flag returns early and sets its own user data, so it skips the shared
					// tail below. It loops frames 0 to 2 at 250 ms each and stays hidden until a
					// key is collected.
					flagObject = new AnimatedSprite(x, y, resourcesManager.flag_region, vbom);
					flagObject.setZIndex(100);
					sortChildren();
					flagObject.setCullingEnabled(true);
					flagObject.setUserData(new UserData(type, flagObject));
					long FLAG_ANIMATE[] = { 250, 250, 250 };
					flagObject.animate(FLAG_ANIMATE, 0, 2, true);
					flagObject.setVisible(false);
					return flagObject;
				} else if (type.equals("enemy")) {
					// The bee is a dynamic box body that starts moving left at 5 units/s and is
					// tagged "bee" for the contact listener.
					final AnimatedSprite beeObject = new AnimatedSprite(x, y,resourcesManager.enemy_region, vbom);
					final Body beeBody = PhysicsFactory.createBoxBody(physicsWorld, beeObject,BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
					
					beeBody.setLinearVelocity(-5f, 0);
					beeBody.setUserData(new UserData("bee", beeObject));
					// the bee patrols 50 px to either side of its start position
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(beeObject,	beeBody, true, false) {
						// The sprite is synced only after more than 0.05 s has accumulated, so its
						// x can lag the body by that much. Example: starting at x 300, reaching
						// 250 or less sends it right and flips it, and reaching 350 or more sends
						// it left. Each turn toggles tile 0 and 1.
						float totalpSecondsElapsed = 0;
						@Override
						public void onUpdate(final float pSecondsElapsed) {
							totalpSecondsElapsed = totalpSecondsElapsed+pSecondsElapsed;
							if (totalpSecondsElapsed > 0.05f) {
								super.onUpdate(pSecondsElapsed);
								totalpSecondsElapsed = 0;
								if (beeObject.getX() <= (x-50)) {
									beeBody.setLinearVelocity(5f, 0);
									beeObject.setFlippedHorizontal(true);
									if (beeObject.getCurrentTileIndex() == 1) {
										beeObject.setCurrentTileIndex(0);
									} else {
										beeObject.setCurrentTileIndex(1);
									}
									
								} else
 							if (beeObject.getX() >= (x+50)) {
 								beeBody.setLinearVelocity(-5f, 0);
								beeObject.setFlippedHorizontal(false);
									if (beeObject.getCurrentTileIndex() == 1) {
										beeObject.setCurrentTileIndex(0);
									} else {
										beeObject.setCurrentTileIndex(1);
									}

							}
							
						}
						}

					});
					beeObject.setCullingEnabled(true);
					beeObject.setZIndex(200);
					// The sprite carries the same tag as its body.
					beeObject.setUserData(new UserData("bee", beeObject));
					long ENEMYANIMATE[] = { 200, 200, 200 };
					beeObject.animate(ENEMYANIMATE, 0, 2, true);
					return beeObject;
				} else if (type.startsWith("water")) {
					// Any type starting with "water" picks its texture by the full type name.
					// Water has no body here: death comes from sprite overlap checked every frame.
					final AnimatedSprite waterObject = new AnimatedSprite(x, y,
							resourcesManager.getWaterTexture(type), vbom) {

						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							try {
								if (player.collidesWith(this)) {
									player.onDie();
								}
							} catch (Exception e) {

							}
						}
					};
					// A z-index of 88 draws water below platforms and pickups at 100.
					waterObject.setZIndex(88);
					// The user data here is a plain String rather than a UserData.
					waterObject.setUserData("water");
					return waterObject;
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER)) {
					// The overrides route death and finish to the end window. The
					// gameOverDisplayed guard means whichever comes first wins and later calls do
					// nothing.
					player = new Player(x, y, vbom, camera, physicsWorld) {
						@Override
						public void onDie() {
							if (!gameOverDisplayed) {
								resourcesManager.gameSoundStop();
								displayGameOverText();
								createBackground(0);
							}
						}

						@Override
						public void onFinish() {
							if (!gameOverDisplayed) {
								resourcesManager.gameSoundStop();
								displayLevelFinishText();
								createBackground(0);
							}
						}

					};

					levelObject = player;
					levelObject.setScale(0.8f);
					// A z-index of 999 draws the player above every other scene child.
					levelObject.setZIndex(999);
				}

				else {

					// Default
					levelObject = new Sprite(x, y, resourcesManager.getGameTexture(type), vbom);

					if (type.equals("house")) {
						levelObject.setZIndex(7);
					} else {
						levelObject.setZIndex(5);
					}
				}
				// The shared tail for sprite types sorts the layers, enables culling and tags the
				// sprite with its type.
				sortChildren();
				levelObject.setCullingEnabled(true);

				levelObject.setUserData(new UserData(type, levelObject));
				return levelObject;
			}
		});
		levelLoader.loadLevelFromAsset(activity.getAssets(), "level/" + levelID + ".lvl");
	}

	/**
	 * Returns a value in [min, max), e.g. min 2, max 4 and a draw of 0.25 give 2.5. A new Random
	 * is created on every call.
	 */
	public float nextFloat(float min, float max) {

		Random random = new Random();
		return random.nextFloat() * (max - min) + min;
	}

	/**
	 * Resets the score, advances loadLevel and asks SceneManager to load it. The teardown and
	 * reload then run on the update thread so no entity or body is changed mid-frame.
	 */
	private void nextLevel() { // Called when level is Won
		levelCompleteWindow = new LevelCompleteWindow(vbom, resourcesManager, camera, activity);
		engine.getSoundManager().onPause();
		score = 0;
		resourcesManager.loadLevel++;
		Log.v("Load Level: " + resourcesManager.loadLevel);
		createBackground(0);
		SceneManager.getInstance().loadNextLevel(engine);

		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Old entities and bodies are removed before the new file is parsed, so the
					// new level starts in an empty world. Parsing re-runs the "level" loader,
					// which restarts the countdown.
					killAllEntities();
					firstTouch = false;

					// Make sure the player is not running
					try {
						player.setRunning(false);
					} catch (Exception e) {
					}

					gameOverDisplayed = false;
					ScoreLevelsHelper.getHighScores(resourcesManager.loadLevel);
					levelLoader.loadLevelFromAsset(activity.getAssets(), "level/"
							+ resourcesManager.loadLevel + ".lvl");

					resourcesManager.loadGameResources(resourcesManager.loadLevel);

					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					SceneManager.getInstance().setScene(SceneManager.SceneType.SCENE_GAME);
					// A new HUD replaces the old one, so the reset score of 0 is shown.
					createHUD();

				} catch (Exception e) {
				}

			}
		});
	}

	@Override
	public void onBackKeyPressed() {
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.gameSoundStop();
		}
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.finishSoundStop();
		}
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.gameoverSoundStop();
		}
		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.menuSoundPlay();
		}
		SceneManager.getInstance().loadLevelSelectScene(engine);
		sortChildren();
		return;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final float pValueX = pSceneTouchEvent.getX();
		final float pValueY = pSceneTouchEvent.getY();

		final float pCameraX = camera.getCenterX();
		final float pCameraY = camera.getCenterY();

		// Half-size of each square hit box: the left button's width plus 10 px.
		final int maxSpace = (int) (leftButton.getWidth() + 10);

		// touch position relative to the HUD
		float menuX = 400 - (pCameraX - pValueX);
		float menuY = 240 - (pCameraY - pValueY);

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// Player Lost or won the level
			// waiting for completedWindow TouchEvent
			if (gameOverDisplayed) { // Button's in levelCompletedWindow TouchEvent
				try {
					// The retry box runs from half a width left to a full width right of the
					// button's x, and maxSpace above and below. After a win it goes to the next
					// level, or back to level select at the last level. After a loss it recreates
					// the game scene.
					if (menuX < levelCompleteWindow.againButton.getX()
							+ levelCompleteWindow.againButton.getWidth()
							&& menuX > levelCompleteWindow.againButton.getX()
									- levelCompleteWindow.againButton.getWidth() / 2
							&& menuY < levelCompleteWindow.againButton.getY()
									+ maxSpace
							&& menuY > levelCompleteWindow.againButton.getY()
									- maxSpace) {
						if (resourcesManager.defaultsharedpreferences.getBoolean("sound",
								true)) {
							resourcesManager.finishSoundStop();
							resourcesManager.gameoverSoundStop();
						}
						if (!levelCompleteWindow.gameover) {
							if (TAG_MAX_LEVEL > resourcesManager.loadLevel) {
								nextLevel();
							} else {
								this.onBackKeyPressed(); //go back to levelpicker
							}
						} else {
							resourcesManager.gameoverSoundStop();
							SceneManager.getInstance().recreateGameScene(engine);
						}
					} else if (menuX < levelCompleteWindow.shareButton.getX()
							+ levelCompleteWindow.shareButton.getWidth() / 2
							&& menuX > levelCompleteWindow.shareButton.getX()
									- levelCompleteWindow.shareButton.getWidth() / 2
							&& menuY < levelCompleteWindow.shareButton.getY()
									+ maxSpace
							&& menuY > levelCompleteWindow.shareButton.getY()
									- maxSpace) {
						if (resourcesManager.defaultsharedpreferences.getBoolean(
								"sound", true)) {
							resourcesManager.finishSoundStop();
							resourcesManager.gameoverSoundStop();
						}
						// Sharing sends a plain-text ACTION_SEND intent with the app name as
						// subject and the score and level in the body.
						String shareBody = "I achieved " + score
								+ " points with the Botro in level "
								+ resourcesManager.loadLevel + "!!";
						Intent sharingIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								activity.getString(R.string.app_name));
						sharingIntent.putExtra(
								android.content.Intent.EXTRA_TEXT, shareBody);
						activity.startActivity(sharingIntent);
					}
				} catch (Exception ex) {
					Log.v(ex.getMessage());
				}
			} else {
				// The first touch of a level starts the player running and rebuilds the
				// background. The flag keeps this from happening more than once per level.
				if (!firstTouch) {
					try {
						player.setRunning(true);
					} catch (Exception e) {
					}
					createBackground(-7);
					firstTouch = true;
				}

				// Jump is tested first, so where boxes overlap, jump wins over right, and right
				// wins over left.
				if (menuX < jumpButton.getX() + maxSpace
						&& menuX > jumpButton.getX() - maxSpace
						&& menuY < jumpButton.getY() + maxSpace
						&& menuY > jumpButton.getY() - maxSpace) {
					player.jump(resourcesManager, true);
				} else if (menuX < rightButton.getX() + maxSpace
						&& menuX > rightButton.getX() - maxSpace
						&& menuY < rightButton.getY() + maxSpace
						&& menuY > rightButton.getY() - maxSpace) {
					player.move(true);
				} else if (menuX < leftButton.getX() + maxSpace
						&& menuX > leftButton.getX() - maxSpace
						&& menuY < leftButton.getY() + maxSpace
						&& menuY > leftButton.getY() - maxSpace) {
					player.move(false);
				}
			}
		}
		return true;
	}

	/**
	 * Tile index 0 is full health. A hit at 0 or 1 advances the tile, and a hit at 2 calls onDie,
	 * so the third hit kills. The splash sound plays on every hit.
	 */
	private void removeHeart(final boolean force) {

		float x = player.getX();

		if (heartObject.getCurrentTileIndex() == 2) {
			player.onDie();
		} else {

			heartObject.setCurrentTileIndex(heartObject.getCurrentTileIndex() + 1);
		}

		previousPlayerBee = x;

		if (resourcesManager.defaultsharedpreferences.getBoolean("sound", true)) {
			resourcesManager.splashSoundPlay();
		}
	}

	/**
	 * Shows text at the HUD center, growing from 0.5 to 1.5 over 0.5 s. A one-shot timer removes
	 * it after 1 s, unregistering itself first. Any error is swallowed.
	 */
	private void showPopUp(HUD hud, String text) {
		try {
			final Text popUp = new Text(0, 0, resourcesManager.font, text, vbom);
			popUp.setPosition(400, 240);
			popUp.setScale(0.5f);
			popUp.registerEntityModifier(new ScaleModifier(0.5f, 0.5f, 1.5f));
			hud.attachChild(popUp);

			registerUpdateHandler(new TimerHandler(1f, false, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					unregisterUpdateHandler(pTimerHandler);
					popUp.detachSelf();

				}
			}));
		} catch (Exception e) {

		}
	}
}
