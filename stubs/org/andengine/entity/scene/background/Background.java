package org.andengine.entity.scene.background;

/** Stand-in for AndEngine's Background: a plain colour behind a scene. */
public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
