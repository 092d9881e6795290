/*
 * Stand-in for the Facebook SDK's ProfileTracker, which cannot be had from Maven Central. The
 * stand-in SDK never changes the current Profile (the local profile is read through GraphRequest),
 * so a tracker is never called and stopping it has nothing to undo.
 */
package com.facebook;

public abstract class ProfileTracker {

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
    }
}
