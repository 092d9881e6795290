/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which cannot be had from Maven Central.
 * Here a request carries nothing: the stand-in ads load the same placeholder whatever is asked.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
