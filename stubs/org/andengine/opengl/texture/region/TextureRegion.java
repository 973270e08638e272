package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's TextureRegion. */
public class TextureRegion implements ITextureRegion {
	private int mTextureX, mTextureY, mTextureWidth, mTextureHeight;

	/**
	 * pTexture is not kept here, so a region cannot give back its texture as AndEngine's
	 * getTexture does.
	 */
	public TextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
		this.setTexturePosition(pTextureX, pTextureY);
		this.setTextureSize(pTextureWidth, pTextureHeight);
	}

	@Override
	public int getTextureX() {
		return this.mTextureX;
	}

	@Override
	public int getTextureY() {
		return this.mTextureY;
	}

	@Override
	public float getWidth() {
		return this.mTextureWidth;
	}

	@Override
	public float getHeight() {
		return this.mTextureHeight;
	}

	@Override
	public void setTexturePosition(final int pTextureX, final int pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	@Override
	public void setTextureSize(final int pTextureWidth, final int pTextureHeight) {
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}
}
