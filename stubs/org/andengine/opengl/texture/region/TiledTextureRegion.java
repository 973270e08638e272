package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's TiledTextureRegion: a region split into columns and rows of tiles. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	/** One tile's width. */
	@Override
	public float getWidth() {
		return super.getWidth() / this.mTileColumns;
	}

	/** One tile's height. */
	@Override
	public float getHeight() {
		return super.getHeight() / this.mTileRows;
	}
}
