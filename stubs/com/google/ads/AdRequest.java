package com.google.ads;

/** Stand-in for the old AdMob SDK's request: there is no ad server here. */
public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
