package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: nothing renders here. */
public class FontManager {
}
