package org.andengine.opengl.font;

/** Stand-in for AndEngine's Font: nothing renders here, so a font only keeps its size. */
public class Font {
	private final float mSize;

	public Font(final float pSize) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	/**
	 * Does nothing here; AndEngine's Font.load loads its texture.
	 */
	public void load() {
	}
}
