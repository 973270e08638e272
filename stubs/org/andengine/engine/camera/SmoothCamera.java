package org.andengine.engine.camera;

/** Stand-in for AndEngine's SmoothCamera: nothing renders here, so setCenter moves at once. */
public class SmoothCamera extends Camera {
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
