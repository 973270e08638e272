package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the old AdMob SDK's interstitial. No ad server exists here, so a load never fills:
 * isReady() answers false, show() shows nothing, and no listener is called.
 */
public class InterstitialAd implements Ad {
	private AdListener mAdListener;
	/** The last request asked for. */
	private AdRequest mAdRequest;

	public InterstitialAd(final Activity pActivity, final String pAdUnitId) {
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	/**
	 * Only keeps the request; the SDK would fetch an ad with it.
	 */
	public void loadAd(final AdRequest pAdRequest) {
		this.mAdRequest = pAdRequest;
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
