// Stand-in for AndEngine's BaseGameActivity: builds the engine from onCreateEngineOptions, shows one
// view whose touches go to the engine, runs onCreateResources, onCreateScene (the engine takes the
// scene) and onPopulateScene, and runs the engine while the activity is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {

	protected Engine mEngine;
	protected View mRenderSurfaceView;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		mRenderSurfaceView = new View(this);
		mRenderSurfaceView.setOnTouchListener(mEngine);
		onSetContentView();
		// The game steps run at once inside onCreate; AndEngine starts them only after its GL
		// surface has been created, which happens after onCreate returns.
		onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				onCreateScene(new OnCreateSceneCallback() {
					@Override
					public void onCreateSceneFinished(final Scene pScene) {
						mEngine.setScene(pScene);
						onPopulateScene(pScene, new OnPopulateSceneCallback() {
							@Override
							public void onPopulateSceneFinished() {
							}
						});
					}
				});
			}
		});
	}

	protected void onSetContentView() {
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}
}
