package org.andengine.opengl.texture;

/** Stand-in for AndEngine's ITexture: its size; nothing renders here, so loading does nothing. */
public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();
}
