/*
 * Stand-in for the Facebook SDK's AccessTokenTracker, which cannot be had from Maven Central. A
 * tracker tracks from the moment it is made until stopTracking(); each change of the current
 * AccessToken is posted to the main looper and handed to the trackers still tracking then.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {

    /**
     * This stub has no startTracking() or isTracking(), unlike the Facebook SDK.
     */
    private static final List<AccessTokenTracker> TRACKING = new ArrayList<>();

    public AccessTokenTracker() {
        TRACKING.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                        AccessToken currentAccessToken);

    public void stopTracking() {
        TRACKING.remove(this);
    }

    static void postChange(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AccessTokenTracker tracker : new ArrayList<>(TRACKING)) {
                    tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
                }
            }
        });
    }
}
