package org.andengine.opengl.texture;

/** Stand-in for AndEngine's ITexture: loaded or not; nothing renders here. */
public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
