/*
 * Stand-in for the Google Mobile Ads SDK's AdListener, which cannot be had from Maven Central.
 * Here it is the same callback base class the app extends: every method is empty, and the
 * stand-in InterstitialAd calls them on the main thread.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
