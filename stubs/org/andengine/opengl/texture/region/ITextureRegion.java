package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's ITextureRegion: a rectangle of a texture. */
public interface ITextureRegion {
	int getTextureX();

	int getTextureY();

	float getWidth();

	float getHeight();

	void setTexturePosition(int pTextureX, int pTextureY);

	void setTextureSize(int pTextureWidth, int pTextureHeight);
}
