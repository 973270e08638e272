package com.google.ads;

/** Stand-in for the old AdMob SDK's listener: the stand-in ads never call it. */
public interface AdListener {
	void onReceiveAd(Ad pAd);

	void onFailedToReceiveAd(Ad pAd, AdRequest.ErrorCode pErrorCode);

	void onPresentScreen(Ad pAd);

	void onDismissScreen(Ad pAd);

	void onLeaveApplication(Ad pAd);
}
