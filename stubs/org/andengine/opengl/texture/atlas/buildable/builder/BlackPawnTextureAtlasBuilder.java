package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: places the regions in one row, from the
 * border spacing, with the source spacing between them; one that does not fit fails the build.
 */
public class BlackPawnTextureAtlasBuilder<S, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
	private final int mTextureAtlasBorderSpacing, mTextureAtlasSourceSpacing;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		this.mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
	}

	@Override
	public void build(final T pTextureAtlas, final List<TextureRegion> pTextureRegions) throws TextureAtlasBuilderException {
		int x = this.mTextureAtlasBorderSpacing;
		final int y = this.mTextureAtlasBorderSpacing;
		for (final TextureRegion textureRegion : pTextureRegions) {
			if (x + textureRegion.getWidth() > pTextureAtlas.getWidth() || y + textureRegion.getHeight() > pTextureAtlas.getHeight()) {
				throw new TextureAtlasBuilderException("Not enough space on the texture atlas.");
			}
			textureRegion.setTexturePosition(x, y);
			x += textureRegion.getWidth() + this.mTextureAtlasSourceSpacing;
		}
	}
}
