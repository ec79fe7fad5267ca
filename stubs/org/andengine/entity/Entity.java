// Stand-in for AndEngine's Entity (GLES2 AnchorCenter): a node of the entity tree with no renderer.
// x, y is the centre in the parent, whose own origin is its lower left corner; y grows upwards.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {

	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private Object mUserData;
	private Entity mParentEntity;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		// Culling only saves drawing, and nothing is drawn here.
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	/**
	 * No parent check: AndEngine throws IllegalStateException for an entity that already has a
	 * parent, while here it joins a second child list and keeps only the newest parent.
	 */
	public void attachChild(final IEntity pEntity) {
		final Entity entity = (Entity) pEntity;
		entity.mParentEntity = this;
		mChildren.add(entity);
	}

	public boolean detachSelf() {
		if (mParentEntity == null) {
			return false;
		}
		mParentEntity.mChildren.remove(this);
		mParentEntity = null;
		return true;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/** Stable sort of the children by z-index. */
	public void sortChildren() {
		final List<Entity> sorted = new ArrayList<Entity>(mChildren);
		sorted.sort((a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
		mChildren.clear();
		mChildren.addAll(sorted);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then the children; each list may change while it runs. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParentEntity == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Centre in scene coordinates: the parents' lower left corners added up. */
	public float[] getSceneCenterCoordinates() {
		if (mParentEntity == null) {
			return new float[] { mX, mY };
		}
		final float[] parent = mParentEntity.getSceneCenterCoordinates();
		// Parent scale and rotation are ignored, unlike AndEngine, whose scene transformation
		// applies them.
		return new float[] { parent[0] - mParentEntity.mWidth / 2 + mX, parent[1] - mParentEntity.mHeight / 2 + mY };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] center = getSceneCenterCoordinates();
		return Math.abs(pX - center[0]) <= mWidth * mScaleX / 2 && Math.abs(pY - center[1]) <= mHeight * mScaleY / 2;
	}

	/** Axis-aligned boxes in scene coordinates, scale included. */
	public boolean collidesWith(final Entity pOther) {
		final float[] a = getSceneCenterCoordinates();
		final float[] b = pOther.getSceneCenterCoordinates();
		return Math.abs(a[0] - b[0]) <= (mWidth * mScaleX + pOther.mWidth * pOther.mScaleX) / 2
				&& Math.abs(a[1] - b[1]) <= (mHeight * mScaleY + pOther.mHeight * pOther.mScaleY) / 2;
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
	}

	/**
	 * Draws nothing, where AndEngine's Entity applies its transformation and draws itself and its
	 * children.
	 */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
