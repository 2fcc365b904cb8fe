package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (no ad service is served here): the ad stand-ins call it when an
 * ad is loaded and when an interstitial closes.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
