package org.andengine.engine.options;

/** Stand-in for AndEngine's AudioOptions: the stand-in's sounds need no setting. */
public class AudioOptions {
	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		// Ignores the flag, which AndEngine stores.
		return this;
	}
}
