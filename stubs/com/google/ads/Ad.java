package com.google.ads;

/** Stand-in for the old AdMob SDK's ad: there is no ad server here. */
public interface Ad {
}
