// Stand-in for AndEngine's VertexBufferObjectManager: entities are handed it; there is no GPU.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
