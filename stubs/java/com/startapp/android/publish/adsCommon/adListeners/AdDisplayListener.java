/*
 * Stand-in for the StartApp SDK's AdDisplayListener, which cannot be had from Maven Central. Here
 * it is the same display callback; the stand-in StartAppAd calls it on the main thread.
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {

    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
