/*
 * Stand-in for the Facebook SDK's AppEventsLogger, which cannot be had from Maven Central. The
 * stand-in SDK sends no analytics, so activating the app does nothing.
 */
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
