/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd, which cannot be had from Maven Central.
 * Here loading always succeeds: onAdLoaded is posted to the main looper and goes to whichever
 * listener is set by then. A load while one is pending, or while a loaded ad is still unshown, is
 * ignored. show() puts up a placeholder dialog (see PlaceholderAdDialog), once per load.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.PlaceholderAdDialog;

public final class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub does not check for an unset ad unit id. The Mobile Ads SDK throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest adRequest) {
        if (loading || loaded) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        PlaceholderAdDialog.show(context, adUnitId, new PlaceholderAdDialog.Listener() {
            @Override
            public void onShown() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }

            @Override
            public void onClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdLeftApplication();
                }
            }

            @Override
            public void onClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
