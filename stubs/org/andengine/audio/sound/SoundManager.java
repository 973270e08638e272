package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager: keeps the master volume. */
public class SoundManager {
	private float mMasterVolume = 1;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		// Stores the value only; no sound is adjusted.
		this.mMasterVolume = pMasterVolume;
	}
}
