/*
 * Stand-in for the StartApp SDK's Ad base class, which cannot be had from Maven Central. Here it
 * only keeps the context the ad was made with; StartAppAd is the one kind of ad the app uses.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public abstract class Ad {

    protected final Context context;

    protected Ad(Context context) {
        this.context = context;
    }
}
