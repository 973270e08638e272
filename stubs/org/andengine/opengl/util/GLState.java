package org.andengine.opengl.util;

/** Stand-in for AndEngine's GL state: nothing renders here. */
public class GLState {
	/**
	 * Does nothing here; AndEngine's GLState enables OpenGL dithering.
	 */
	public void enableDither() {
	}
}
