/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds, which cannot be had from Maven Central.
 * Here it hands out a working placeholder rewarded video: loading always succeeds, posted to the
 * main looper like the stand-in InterstitialAd (a load while one is pending, or while a loaded
 * video is still unshown, is ignored); show() puts up the placeholder dialog and reports it
 * opened and started; closing it grants one "coins" reward and then reports it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.PlaceholderAdDialog;

public final class MobileAds {

    private MobileAds() {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // A new ad comes back on every call here, while the Google Mobile Ads SDK returns one
        // shared instance.
        return new PlaceholderRewardedVideoAd(context);
    }

    private static final class PlaceholderRewardedVideoAd implements RewardedVideoAd {

        private final Context context;
        private RewardedVideoAdListener listener;
        private String adUnitId;
        private boolean loading;
        private boolean loaded;

        PlaceholderRewardedVideoAd(Context context) {
            this.context = context;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            if (loading || loaded) {
                return;
            }
            this.adUnitId = adUnitId;
            loading = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    loaded = true;
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            PlaceholderAdDialog.show(context, adUnitId, new PlaceholderAdDialog.Listener() {
                @Override
                public void onShown() {
                    if (listener != null) {
                        listener.onRewardedVideoAdOpened();
                        listener.onRewardedVideoStarted();
                    }
                }

                @Override
                public void onClicked() {
                    if (listener != null) {
                        listener.onRewardedVideoAdLeftApplication();
                    }
                }

                @Override
                public void onClosed() {
                    if (listener != null) {
                        // Every close grants the reward here, while the SDK calls onRewarded only
                        // once the video has been watched.
                        listener.onRewarded(new CoinReward());
                        listener.onRewardedVideoAdClosed();
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }
    }

    private static final class CoinReward implements RewardItem {

        @Override
        public String getType() {
            return "coins";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    }
}
