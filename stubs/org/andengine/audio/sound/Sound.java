package org.andengine.audio.sound;

/** Stand-in for AndEngine's Sound: there is no audio device here, so play() plays nothing. */
public class Sound {
	public void play() {
	}
}
