/*
 * Stand-in for com.google.android.gms.internal.zzahn, an obfuscated class of the Google Mobile
 * Ads SDK that the app calls directly and that cannot be had from Maven Central. Here it only
 * has runOnUiThread: the runnable runs at once on the main thread, else it is posted to the main
 * looper.
 */
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

public final class zzahn {

    private zzahn() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
