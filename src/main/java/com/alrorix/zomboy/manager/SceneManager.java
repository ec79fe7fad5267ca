/*
 * Keeps one instance of each game screen and switches the engine's active scene between them. It
 * is a single shared instance. setScene(BaseScene) is the one path that updates the current scene,
 * its type and the engine. The load methods first show the loading scene and swap texture sets. A
 * one-shot 0.1 second engine timer then loads resources, builds the target scene and shows it.
 * createSplashScene must run first, then createMenuScene, because createMenuScene builds the
 * loading scene that every load method shows.
 */
package com.alrorix.zomboy.manager;

import com.alrorix.zomboy.base.BaseScene;
import com.alrorix.zomboy.scene.GameScene;
import com.alrorix.zomboy.scene.LevelSelectScene;
import com.alrorix.zomboy.scene.LoadingScene;
import com.alrorix.zomboy.scene.MainMenuScene;
import com.alrorix.zomboy.scene.NextLevelScene;
import com.alrorix.zomboy.scene.PlayerSelectScene;
import com.alrorix.zomboy.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	// ---------------------------------------------
	// SCENES
	// ---------------------------------------------

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene loadingScene;
	private BaseScene gameScene;
	private BaseScene levelSelectScene;
	private BaseScene nextlevelScene;
	private BaseScene playerScene;

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Set by setScene, and also directly by createNextLevelScene and createSplashScene.
	 */
	private BaseScene currentScene;

	/**
	 * Read once, when the singleton is constructed at class initialisation, so ResourcesManager
	 * must already hold the engine by then.
	 */
	private Engine engine = ResourcesManager.getInstance().engine;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Each scene reports one of these through getSceneType, and setScene(SceneType) maps each
	 * value back to a field: SCENE_SELECT goes to the level select scene and SCENE_LEVEL to the
	 * next-level scene.
	 */
	public enum SceneType {
		SCENE_SELECT, SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING, SCENE_LEVEL, SCENE_PLAYER,
	}

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	/**
	 * Builds and shows a new level select scene without loading any resources first.
	 */
	public void createLevelSelectScene() {
		levelSelectScene = new LevelSelectScene();
		getInstance().setScene(levelSelectScene);
	}

	public void createPlayerSelectScene() {
		ResourcesManager.getInstance().loadMenuResources();
		playerScene = new PlayerSelectScene();
		getInstance().setScene(playerScene);
	}

	/**
	 * Builds the menu and the loading scene, shows the menu, then releases the splash screen. If
	 * any step throws, the remaining steps are skipped and the call still returns normally.
	 */
	public void createMenuScene() {
		try{
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		loadingScene = new LoadingScene();
		getInstance().setScene(menuScene);
		disposeSplashScene();
		}catch(Exception e){
			
		}

	}

	public void createNextLevelScene() {
		nextlevelScene = new NextLevelScene();
		currentScene = nextlevelScene;
		getInstance().setScene(nextlevelScene);
	}

	/**
	 * Hands the splash scene to the engine's creation callback instead of calling setScene, so
	 * currentSceneType keeps its initial SCENE_SPLASH value.
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	/**
	 * Unloads the splash textures before disposing the scene and dropping the reference.
	 */
	private void disposeSplashScene() {
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene.disposeScene();
		splashScene = null;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public SceneType getCurrentSceneType() {
		return currentSceneType;
	}

	/**
	 * Stores the level in ResourcesManager.loadLevel, where recreateGameScene later reads it. The
	 * heavy loading is deferred to a timer, so the loading scene is already set when it runs.
	 */
	public void loadGameScene(final Engine mEngine, final int level) {
		ResourcesManager.getInstance().loadLevel = level;
		setScene(loadingScene);
		ResourcesManager.getInstance().unloadMenuTextures();
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Unregistering inside the callback makes the timer fire only once.
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourcesManager.getInstance().loadGameResources(level);
						gameScene = new GameScene();
						// With this enabled, the touch area that received a down event keeps
						// getting the following move and up events.
						gameScene.setTouchAreaBindingOnActionDownEnabled(true);
						// A fresh next-level scene is built with each game, so loadNextLevel shows
						// one created after this level started.
						nextlevelScene = new NextLevelScene();
						setScene(gameScene);
					}
				}));
	}

	/**
	 * An existing level select scene is disposed and rebuilt right away. If none exists yet, one
	 * is built inside the timer instead.
	 */
	public void loadLevelSelectScene(final Engine mEngine) {

		setScene(loadingScene);

		ResourcesManager.getInstance().loadMenuTextures();
		ResourcesManager.getInstance().unloadGameTextures();

		// The old game scene is disposed but its reference is kept until the next game replaces
		// it.
		if (gameScene != null) {
			gameScene.disposeScene();

		}
		if (levelSelectScene != null) {
			levelSelectScene.disposeScene();
			levelSelectScene = new LevelSelectScene();

		}

		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);

						ResourcesManager.getInstance()
								.loadLevelMenuGraphics(1);
						if (levelSelectScene == null) {
							levelSelectScene = new LevelSelectScene();
						}

						setScene(levelSelectScene);

					}
				}));

	}

	/**
	 * Follows the same dispose, rebuild and deferred-show steps as loadLevelSelectScene, but for
	 * the player select scene.
	 */
	public void loadPlayerSelectScene(final Engine mEngine) {

		setScene(loadingScene);

		ResourcesManager.getInstance().loadMenuTextures();
		ResourcesManager.getInstance().unloadGameTextures();

		if (gameScene != null) {
			gameScene.disposeScene();

		}
		if (playerScene != null) {
			playerScene.disposeScene();
			playerScene = new PlayerSelectScene();

		}

		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);

						ResourcesManager.getInstance()
								.loadLevelMenuGraphics(1);
						if (playerScene == null) {
							playerScene = new PlayerSelectScene();
						}

						setScene(playerScene);

					}
				}));

	}

	/**
	 * Reuses the menu scene built by createMenuScene and loads the menu textures both before and
	 * inside the timer.
	 */
	public void loadMenuScene(final Engine mEngine) {
		setScene(loadingScene);

		if (gameScene != null) {
			gameScene.disposeScene();

		}

		ResourcesManager.getInstance().loadMenuTextures();
		ResourcesManager.getInstance().unloadGameTextures();
		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourcesManager.getInstance().loadMenuTextures();
						setScene(menuScene);
					}
				}));

	}

	/**
	 * Switches at once with no timer, and needs gameScene to be set by loadGameScene or
	 * recreateGameScene.
	 */
	public void loadNextLevel(Engine mEngine) {
		setScene(nextlevelScene);
		gameScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();

	}


	/**
	 * Rebuilds the game for the stored loadLevel without showing the loading scene. Unlike
	 * loadGameScene, it neither enables touch-area binding nor rebuilds the next-level scene.
	 */
	public void recreateGameScene(final Engine mEngine) {

		mEngine.registerUpdateHandler(new TimerHandler(0.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourcesManager.getInstance().loadGameResources(ResourcesManager.getInstance().loadLevel);
						gameScene = null;
						gameScene = new GameScene();
						setScene(gameScene);
						
					}
				}));

	}

	public void setScene(BaseScene scene) {

		currentScene = scene;
		// A null scene throws here, before the engine is touched.
		currentSceneType = scene.getSceneType();
		engine.setScene(scene);
	}

	public void setScene(SceneType sceneType) {

		// A field that has not been created yet is passed to setScene as null.
		switch (sceneType) {
		case SCENE_SELECT:
			setScene(levelSelectScene);
			break;
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case SCENE_GAME:
			setScene(gameScene);
			break;
		case SCENE_LOADING:
			setScene(loadingScene);
			break;
		case SCENE_LEVEL:
			setScene(nextlevelScene);
			break;
		case SCENE_PLAYER:
			setScene(playerScene);
			break;
		default:
			break;

		}

	}

}
