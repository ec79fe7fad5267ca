// Stand-in for AndEngine's SimpleLevelLoader: parses a level asset with SAX; each element goes to the
// loader registered for its name, with its parent's entity, and the entity returned is attached to
// that parent (the root's to nothing). A missing or broken asset throws.
package org.andengine.util.level.simple;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleLevelLoader {

	private final SimpleLevelEntityLoaderData mEntityLoaderData;
	private final Map<String, EntityLoader<SimpleLevelEntityLoaderData>> mEntityLoaders = new HashMap<String, EntityLoader<SimpleLevelEntityLoaderData>>();

	public SimpleLevelLoader(final VertexBufferObjectManager pVertexBufferObjectManager) {
		mEntityLoaderData = new SimpleLevelEntityLoaderData(pVertexBufferObjectManager);
	}

	public void registerEntityLoader(final EntityLoader<SimpleLevelEntityLoaderData> pEntityLoader) {
		for (final String name : pEntityLoader.getEntityNames()) {
			mEntityLoaders.put(name, pEntityLoader);
		}
	}

	public void loadLevelFromAsset(final AssetManager pAssetManager, final String pAssetPath) {
		final List<IEntity> parents = new ArrayList<IEntity>();
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes)
						throws SAXException {
					final IEntity parent = parents.isEmpty() ? null : parents.get(parents.size() - 1);
					final EntityLoader<SimpleLevelEntityLoaderData> loader = mEntityLoaders.get(pQualifiedName);
					IEntity entity = null;
					// An element with no registered loader yields null here, and its children then
					// get a null parent; AndEngine falls back to a default loader and throws if
					// none is set.
					if (loader != null) {
						try {
							entity = loader.onLoadEntity(pQualifiedName, parent, pAttributes, mEntityLoaderData);
						} catch (final IOException e) {
							throw new SAXException(e);
						}
					}
					if (entity != null && parent != null) {
						parent.attachChild(entity);
					}
					parents.add(entity);
				}

				@Override
				public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
					parents.remove(parents.size() - 1);
				}
			});
		} catch (final IOException | SAXException | ParserConfigurationException e) {
			throw new IllegalArgumentException("Cannot load level " + pAssetPath, e);
		}
	}
}
