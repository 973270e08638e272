package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's RepeatingSpriteBackground: an image tiled over the given size, on a texture of its own. */
public class RepeatingSpriteBackground extends Background {
	private final BitmapTextureAtlas mBitmapTextureAtlas;

	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final IBitmapTextureAtlasSource pTextureAtlasSource, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Camera width and height are ignored and nothing is tiled, whereas AndEngine builds a
		// sprite of that size over the repeating texture.
		super(0, 0, 0);
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pTextureAtlasSource.getTextureWidth(), pTextureAtlasSource.getTextureHeight(), TextureOptions.BILINEAR);
		this.mBitmapTextureAtlas.addTextureAtlasSource(pTextureAtlasSource, 0, 0);
		this.mBitmapTextureAtlas.load();
	}

	public BitmapTextureAtlas getBitmapTextureAtlas() {
		return this.mBitmapTextureAtlas;
	}
}
