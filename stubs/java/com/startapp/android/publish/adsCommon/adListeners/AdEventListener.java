/*
 * Stand-in for the StartApp SDK's AdEventListener, which cannot be had from Maven Central. Here it
 * is the same load callback; the stand-in StartAppAd calls it on the main thread.
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {

    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
