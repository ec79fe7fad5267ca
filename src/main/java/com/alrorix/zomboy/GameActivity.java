/*
 * Sets up an 800 x 480 landscape engine around one CustomCamera, lays a hidden ad banner over the
 * game view and hands engine, camera, vertex buffer manager and banner to ResourcesManager. It
 * then shows the splash scene and, two seconds later, has SceneManager build the main menu.
 * AndEngine calls onCreateEngineOptions and onSetContentView before onCreateResources, so the
 * camera and banner exist by the time prepareManager stores them. Back is passed to whichever
 * scene SceneManager holds as current, and menu music is stopped on pause and restarted on resume.
 */
package com.alrorix.zomboy;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.manager.SceneManager;
import com.alrorix.zomboy.object.CustomCamera;
import com.google.android.gms.ads.AdView;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: shows the splash, then the main menu, with the ad banner over the game view.
 */
public class GameActivity extends BaseGameActivity {

	/**
	 * How long the splash stays up before the menu scene is built; the timer in onPopulateScene
	 * reads it.
	 */
	private static final float SPLASH_SECONDS = 2f;

	/**
	 * Kept because it is made here but handed to ResourcesManager later, in onCreateResources.
	 */
	private CustomCamera camera;
	private AdView adView;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera and the RatioResolutionPolicy share the 800 x 480 size, so the game keeps
		// that aspect ratio on screens of any shape.
		camera = new CustomCamera(0, 0, 800, 480);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(800, 480), camera);
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// The banner stays hidden until a level shows it.
		adView = new AdView(this);
		adView.setVisibility(View.GONE);
		// Added after super.onSetContentView has set the render view, so the banner sits above it
		// at top centre.
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// Must run before any BaseScene is built, because BaseScene's constructor copies these
		// values out of ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager(), adView);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// The engine waits on this callback, so SceneManager has to finish it with the splash
		// scene.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// The timer counts on the engine's update thread, so the menu is built there and not on
		// the UI thread.
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Removing the handler inside its own callback keeps the menu from being built a
				// second time.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		// Populating ends at once; the menu replaces the splash later, when the timer fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/** The menu music stops while the game is away, and plays again on return only while "sound" is on. */
	@Override
	protected void onPause() {
		super.onPause();
		ResourcesManager.getInstance().menuSoundStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Music comes back only when the current scene is the menu; every other scene resumes
		// silent.
		if (SceneManager.getInstance().getCurrentSceneType() == SceneManager.SceneType.SCENE_MENU)
			ResourcesManager.getInstance().menuSoundPlay();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The current scene decides what Back means, and returning true keeps the activity
			// from finishing.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
