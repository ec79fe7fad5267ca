// Stand-in for AndEngine's ParallaxBackground: keeps its layers; nothing is drawn.
package org.andengine.entity.scene.background;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

public class ParallaxBackground {

	private final List<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public static class ParallaxEntity {
		final IEntity mEntity;

		/**
		 * Factor ignored; AndEngine scrolls the layer by it.
		 */
		public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
			mEntity = pEntity;
		}
	}
}
