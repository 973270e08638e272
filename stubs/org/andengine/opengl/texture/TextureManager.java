package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: nothing renders here. */
public class TextureManager {
}
