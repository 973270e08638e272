package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's vertex buffer manager: nothing renders here. */
public class VertexBufferObjectManager {
}
