/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd, which cannot be had from Maven
 * Central. Here it is the interface the app uses; MobileAds.getRewardedVideoAdInstance gives the
 * working placeholder implementation.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void loadAd(String adUnitId, AdRequest adRequest);

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void show();

    boolean isLoaded();
}
