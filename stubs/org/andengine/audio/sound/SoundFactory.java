package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

/** Stand-in for AndEngine's SoundFactory: a sound comes from an asset that must exist. */
public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		// Only checks that the asset opens; no sound data is loaded.
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
