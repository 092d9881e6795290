/*
 * Stand-in for the Google Mobile Ads SDK's AdSize, which cannot be had from Maven Central.
 * Here it only names the banner size the app asks for; the stand-in AdView does not measure
 * itself by it.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
