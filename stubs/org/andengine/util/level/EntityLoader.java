// Stand-in for AndEngine's EntityLoader: makes the entity for one XML element name of a level.
package org.andengine.util.level;

import java.io.IOException;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public abstract class EntityLoader<T> {

	private final String[] mEntityNames;

	public EntityLoader(final String... pEntityNames) {
		mEntityNames = pEntityNames;
	}

	public String[] getEntityNames() {
		return mEntityNames;
	}

	public abstract IEntity onLoadEntity(String pEntityName, IEntity pParent, Attributes pAttributes, T pEntityLoaderData)
			throws IOException;
}
