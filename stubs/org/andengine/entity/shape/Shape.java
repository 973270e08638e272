package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

/** Stand-in for AndEngine's Shape: an entity with a size. It renders nothing. */
public class Shape extends Entity {
	private final float mWidth, mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	/** True when the shown bounds of the two shapes overlap. */
	public boolean collidesWith(final Shape pOtherShape) {
		// Compares unturned boxes, whereas AndEngine tests the shapes as rotated.
		final float[] a = this.getShownBounds();
		final float[] b = pOtherShape.getShownBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}
}
