package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Line: from (x1, y1) to (x2, y2). */
public class Line extends Shape {
	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The line becomes a box from end to end, whose width and height are negative when it runs
		// left or up, and the line width is ignored.
		super(pX1, pY1, pX2 - pX1, pY2 - pY1);
	}

	public float getY1() {
		return this.getY();
	}
}
