package org.andengine.extension.svg.opengl.texture.atlas.bitmap;

import java.io.IOException;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Stand-in for AndEngine's SVG extension: nothing renders here, so an SVG asset, which must exist,
 * gives a region of the asked size, placed when its atlas is built.
 */
public class SVGBitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pWidth, final int pHeight) {
		try {
			pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("SVG asset missing: " + sAssetBasePath + pAssetPath, e);
		}
		final TextureRegion textureRegion = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, pWidth, pHeight);
		pBuildableBitmapTextureAtlas.addTextureRegionToPlace(textureRegion);
		return textureRegion;
	}
}
