/*
 * Stand-in for the Facebook SDK's FacebookSdk, which cannot be had from Maven Central. The
 * stand-in SDK signs in a local profile and needs no setup, so initializing does nothing.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
