package org.andengine.entity.scene.background;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's RepeatingSpriteBackground: an image tiled over the given size. */
public class RepeatingSpriteBackground extends Background {
	private final IBitmapTextureAtlasSource mTextureAtlasSource;

	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final IBitmapTextureAtlasSource pTextureAtlasSource, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, 0);
		this.mTextureAtlasSource = pTextureAtlasSource;
	}
}
