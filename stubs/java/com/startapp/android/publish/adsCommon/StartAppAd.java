/*
 * Stand-in for the StartApp SDK's StartAppAd, which cannot be had from Maven Central. Here
 * loading always succeeds: onReceiveAd is posted to the main looper (a load while one is pending
 * is ignored). showAd puts up the same placeholder dialog as the Google ads stand-in and reports
 * it displayed, clicked (a tap on the ad text) and hidden (closed) to the given listener.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.PlaceholderAdDialog;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    private boolean loading;

    public StartAppAd(Context context) {
        super(context);
    }

    public void loadAd(final AdEventListener listener) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    /**
     * The placeholder shows even when no ad was loaded, while StartApp reports adNotDisplayed when
     * it has no ad.
     */
    public void showAd(final AdDisplayListener listener) {
        PlaceholderAdDialog.show(context, "StartApp", new PlaceholderAdDialog.Listener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.adDisplayed(StartAppAd.this);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.adClicked(StartAppAd.this);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
    }
}
