package org.andengine.opengl.texture.atlas.bitmap.source;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import android.content.res.AssetManager;

/** Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an image asset, its size read from it. */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mWidth, mHeight;

	private AssetBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) {
		try (InputStream in = pAssetManager.open(pAssetPath); ImageInputStream image = ImageIO.createImageInputStream(in)) {
			final Iterator<ImageReader> readers = ImageIO.getImageReaders(image);
			if (!readers.hasNext()) {
				throw new IOException("Not an image");
			}
			final ImageReader reader = readers.next();
			reader.setInput(image);
			return new AssetBitmapTextureAtlasSource(reader.getWidth(0), reader.getHeight(0));
		} catch (final IOException e) {
			// A missing or unreadable asset throws here; AndEngine's version logs the failure and
			// goes on with whatever size it read.
			throw new IllegalArgumentException("Failed loading image asset: " + pAssetPath, e);
		}
	}

	@Override
	public int getTextureWidth() {
		return this.mWidth;
	}

	@Override
	public int getTextureHeight() {
		return this.mHeight;
	}
}
