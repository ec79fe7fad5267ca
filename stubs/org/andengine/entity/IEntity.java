// Stand-in for AndEngine's IEntity (GLES2 AnchorCenter): the members the game calls through it.
package org.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	void setScale(float pScale);

	void setAlpha(float pAlpha);

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	void attachChild(IEntity pEntity);

	boolean detachSelf();

	void clearEntityModifiers();

	void clearUpdateHandlers();

	boolean contains(float pX, float pY);
}
