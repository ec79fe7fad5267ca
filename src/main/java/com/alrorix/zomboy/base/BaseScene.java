/*
 * Base for every game scene: the constructor copies the shared engine, activity, vertex buffer
 * manager and camera out of the ResourcesManager singleton, then calls createScene to build the
 * scene. Because createScene runs inside this super constructor, a subclass's own field
 * initializers have not yet run when it builds, and they run afterwards, overwriting anything
 * createScene stored in those fields. GameActivity calls onBackKeyPressed for Back and reads
 * getSceneType on resume.
 */
package com.alrorix.zomboy.base;

import com.alrorix.zomboy.GameActivity;
import com.alrorix.zomboy.manager.ResourcesManager;
import com.alrorix.zomboy.manager.SceneManager.SceneType;
import com.alrorix.zomboy.object.CustomCamera;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Every scene of the game: takes engine, activity, camera and vbom from ResourcesManager and builds
 * itself at once, so ResourcesManager must be prepared first.
 */
public abstract class BaseScene extends Scene {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected CustomCamera camera;

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// Called last, so the fields above are filled before a subclass builds with them.
		createScene();
	}

	// ---------------------------------------------
	// ABSTRACTION
	// ---------------------------------------------

	public abstract void createScene();

	/**
	 * Called by GameActivity for each Back press while this scene is current.
	 */
	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	/**
	 * Release what createScene attached; called when the scene is left.
	 */
	public abstract void disposeScene();
}
