/*
 * Stand-in for the Google Mobile Ads SDK's RewardItem, which cannot be had from Maven Central.
 * Here it is the reward the stand-in rewarded video hands out when its placeholder is closed.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
