package org.andengine.entity.text;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * Stand-in for AndEngine's Text. Nothing renders, so its size is measured from its font's size: a
 * character is half the size wide, a line the size tall, words wrapped at the wrap width.
 */
public class Text extends Shape {
	private final Font mFont;
	private final TextOptions mTextOptions;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.mText = pText;
	}

	/**
	 * pCharactersMaximum is ignored, so setText takes text of any length here; AndEngine's Text
	 * throws when the text needs more characters than its maximum, which the other constructor
	 * sets from the first text.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public CharSequence getText() {
		return this.mText;
	}

	public void setText(final CharSequence pText) {
		this.mText = pText;
	}

	private float getCharacterWidth() {
		return this.mFont.getSize() * 0.5f;
	}

	private List<String> getLines() {
		final List<String> lines = new ArrayList<String>();
		for (final String line : this.mText.toString().split("\n", -1)) {
			if (this.mTextOptions.getAutoWrap() != AutoWrap.WORDS) {
				lines.add(line);
				continue;
			}
			final int maximum = Math.max(1, (int) (this.mTextOptions.getAutoWrapWidth() / this.getCharacterWidth()));
			String current = "";
			for (final String word : line.split(" ")) {
				if (current.length() > 0 && current.length() + 1 + word.length() > maximum) {
					lines.add(current);
					current = word;
				} else {
					current = current.length() > 0 ? current + " " + word : word;
				}
			}
			lines.add(current);
		}
		return lines;
	}

	@Override
	public float getWidth() {
		int longest = 0;
		for (final String line : this.getLines()) {
			longest = Math.max(longest, line.length());
		}
		return longest * this.getCharacterWidth();
	}

	@Override
	public float getHeight() {
		return this.getLines().size() * this.mFont.getSize();
	}
}
