// Stand-in for AndEngine's IEntityModifier: changes an entity over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();

	void reset();
}
