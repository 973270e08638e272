package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions. */
public class TextureOptions {
	/**
	 * Carries no filter or wrap settings here, unlike AndEngine's BILINEAR.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();
}
