/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener, which cannot be had from
 * Maven Central. Here it is the same callback interface; the stand-in rewarded video calls it on
 * the main thread.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
