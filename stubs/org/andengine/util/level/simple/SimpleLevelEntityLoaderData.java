// Stand-in for AndEngine's SimpleLevelEntityLoaderData: what each entity loader is handed.
package org.andengine.util.level.simple;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SimpleLevelEntityLoaderData {

	private final VertexBufferObjectManager mVertexBufferObjectManager;

	public SimpleLevelEntityLoaderData(final VertexBufferObjectManager pVertexBufferObjectManager) {
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}
}
