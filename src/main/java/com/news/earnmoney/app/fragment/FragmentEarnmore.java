/*
 * Shows the earn-more screen, where each tile does one of three things: posts a reward entry
 * through AddShow.handleCall with a title and an amount, starts a rewarded video, or swaps the
 * activity's frame_container to another task fragment. On view creation it loads a banner and an
 * interstitial, and it attaches the click handlers of the three task tiles only after that
 * interstitial is closed. The rate tile opens the store page and starts a 30-second timer, whose
 * runnable posts the rate bonus, hides the tile and saves "isRate". The timer's handler, the
 * single progress dialog and the StoreUserData instance are shared by these paths. All are set up
 * in onCreateView, so onResume and the ad callbacks depend on it having run first.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.InfoItem;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.zzahn;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.databinding.FragmentEarnmoreBinding;
import com.news.earnmoney.app.util.Util;

import java.util.HashMap;

public class FragmentEarnmore extends Fragment {
    AdView adView;
    StoreUserData storeUserData;
    FragmentEarnmoreBinding binding;
    private ProgressDialog dialog;
    public RewardedVideoAd mAd;
    private String TAG_AdMOb = "REWARD_VIDEO";
    /**
     * Set on each rate tap and cleared by the runnable once it fires. onResume treats a non-null
     * value as a pending rate timer.
     */
    private Handler handler = null;
    /**
     * Runs 30000 ms after a rate tap, and only while the fragment still has an activity. It posts
     * a fixed "Rate Bonus" of 0.50 and ignores a failed call. It then hides the rate tile and
     * saves "isRate", so later views start with the tile hidden.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                HashMap<String, String> data = new HashMap<>();
                data.put("title", "Rate Bonus");
                data.put("amount", "0.50");
                new AddShow().handleCall(getActivity(), Constants.TAG_ADD_REWARDS, data, new ErrorListner() {
                    @Override
                    public void onLoaded(Object item) {
                        InfoItem infoItem = (InfoItem) item;
                        Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailed(Object item) {

                    }
                }, true);
                binding.layoutViewRate.setVisibility(View.GONE);
                storeUserData.setBoolean("isRate", true);
                handler = null;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Coming back while a rate timer is pending cancels it, so no bonus is posted, yet the
        // tile is still hidden and "isRate" still saved. The handler is not cleared here, so every
        // later resume repeats this.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            binding.layoutViewRate.setVisibility(View.GONE);

            storeUserData.setBoolean("isRate", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding is read by the click handlers, the runnable and the ad callbacks, so it must be
        // inflated before any of them is wired.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_earnmore, container, false);
        mAd = MobileAds.getRewardedVideoAdInstance(getActivity());

        storeUserData = new StoreUserData(getActivity());
        dialog = new ProgressDialog(getActivity());
        dialog.setCancelable(false);
        dialog.setMessage("Please wait...");

        // The persisted "isRate" flag keeps the rate tile hidden once the rate flow has run,
        // either by the timer or by a resume.
        if (storeUserData.getBoolean("isRate")) {
            binding.layoutViewRate.setVisibility(View.GONE);
        }

        binding.viewDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shared dialog is shown before the request and dismissed in both callbacks,
                // so a failed check-in does not leave it up.
                dialog.show();

                // This fragment keeps no record of a check-in, so each tap sends a new 0.50
                // request and any limit comes from handleCall's response.
                HashMap<String, String> data = new HashMap<>();
                data.put("title", "Daily checkin");
                data.put("amount", "0.50");
                new AddShow().handleCall(getActivity(), Constants.TAG_ADD_REWARDS, data, new ErrorListner() {
                    @Override
                    public void onLoaded(Object item) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        InfoItem infoItem = (InfoItem) item;
                        Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailed(Object item) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, true);
            }
        });

        binding.linearwatchvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                watchVideo();
            }
        });

        binding.viewRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.playStoreIntent(getActivity(), getActivity().getPackageName());
                // Cancelling the earlier runnable before making a new handler keeps a single
                // pending timer. Repeated taps restart the 30000 ms count from the latest tap.
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                handler = new Handler();
                handler.postDelayed(runnable, 30000);
            }
        });

        binding.adViewBanner.loadAd(new AdRequest.Builder().build());
        // loadFullAd shows the shared dialog immediately, so the screen waits until the
        // interstitial loads, fails or is closed.
        loadFullAd();

        return binding.getRoot();
    }


    /**
     * Builds a fresh interstitial on every call. Its dialog is the same one used by the check-in
     * and video flows.
     */
    private void loadFullAd() {
        dialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        // A stored "AD_ID" is used after trimming when anything is left. A value of only spaces
        // trims to length 0 and falls back to R.string.interstitial.
        if (storeUserData.getString("AD_ID").trim().length() > 0) {
            interstitialAd.setAdUnitId(storeUserData.getString("AD_ID").trim());
        } else {
            interstitialAd.setAdUnitId(getString(R.string.interstitial));
        }

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The three task tiles get their click handlers only here, after the interstitial
                // has been shown and closed, so until then tapping them does nothing.
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.linearclickearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openimpressionfragment();
                            }
                        });
                        binding.linearinstallearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                opentaskfragment();
                            }
                        });
                        binding.taskThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                opentaskthreefragment();
                            }
                        });

                    }
                });
            }

            // On a load failure only the dialog is dismissed. The task tiles are not wired in this
            // path, and the posted runnable is empty.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            // The dialog is dismissed both directly and again through the posted runnable, and the
            // interstitial is shown as soon as it has loaded.
            @Override
            public void onAdLoaded() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                super.onAdLoaded();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Replaces frame_container and records the step on the back stack as "FragmentTas", so Back
     * returns to this screen.
     */
    private void opentaskthreefragment() {
        Fragment fragmenttask = new Fragmenttas();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, fragmenttask)
                .addToBackStack("FragmentTas")
                .commit();
    }

    /**
     * Same pattern as the other task opener, but with the back-stack name "FragmentTask".
     */
    private void opentaskfragment() {
        Fragment fragmenttask = new Fragmenttask();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, fragmenttask)
                .addToBackStack("FragmentTask")
                .commit();
    }

    /**
     * Always uses the bundled R.string.reward_video unit. The stored "AD_ID" applies only to the
     * interstitial.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd(getResources().getString(R.string.reward_video),
                new AdRequest.Builder().build());
    }


    /**
     * Makes the shared dialog cancelable so the user can leave the wait. That setting stays on the
     * dialog for its later shows elsewhere in this fragment.
     */
    private void watchVideo() {
        //load and show a rewarded video ad
        loadRewardedVideoAd();

        if (dialog != null && !dialog.isShowing()) {
            dialog.setCancelable(true);
            dialog.show();
        }

        // Each tap installs a new listener on the single rewarded-ad instance, and the loaded
        // callback shows the video at once.
        mAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.show();
                }
                mAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.d(TAG_AdMOb, "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d(TAG_AdMOb, "onRewardedVideoStarted");

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d(TAG_AdMOb, "onRewardedVideoAdClosed");

            }

            // Fires when the ad grants its reward. The reward is then recorded through handleCall,
            // and its message or failure text is shown as a toast.
            @Override
            public void onRewarded(RewardItem rewardItem) {


                Log.d(TAG_AdMOb, "onRewarded");
                HashMap<String, String> data = new HashMap<>();
                data.put("title", "Watch Video Bonus");
                // The amount comes from the ad's own reward, turned into a string. A RewardItem
                // amount of 10 is sent as "10".
                data.put("amount", String.valueOf(rewardItem.getAmount()));
                new AddShow().handleCall(getActivity(), Constants.TAG_ADD_REWARDS, data, new ErrorListner() {
                    @Override
                    public void onLoaded(Object item) {
                        InfoItem infoItem = (InfoItem) item;
                        Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailed(Object item) {
                        Toast.makeText(getActivity(), "" + item, Toast.LENGTH_LONG).show();
                    }
                }, true);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d(TAG_AdMOb, "onRewardedVideoAdLeftApplication");

            }

            // Dismisses the wait dialog and shows a short toast, so a failed load ends the wait
            // visibly.
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.d(TAG_AdMOb, "onRewardedVideoAdFailedToLoad");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                Toast.makeText(getActivity(), "Failed to load Video Ad", Toast.LENGTH_SHORT).show();

            }
        });

        loadRewardedVideoAd();
    }

    /**
     * Replaces frame_container and records the step on the back stack as "FragmentImpression", so
     * Back returns here.
     */
    private void openimpressionfragment() {
        FragmentImpression fragmentImpression = new FragmentImpression();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, fragmentImpression)
                .addToBackStack("FragmentImpression")
                .commit();
    }

    /**
     * Uses its own non-cancelable dialog and the bundled interstitial unit. The target fragment is
     * opened after the ad is closed, or at once if loading fails, so navigation happens in both
     * cases.
     */
    private void showAdmobAd(final Fragment fragmentUpgrade) {
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial));

        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        interstitialAd.loadAd(Util.getAdRequest());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                progressDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                progressDialog.dismiss();
                // The callback can arrive after the fragment has been detached, so navigation is
                // skipped when there is no activity.
                if (getActivity() != null)
                    openFragment(fragmentUpgrade);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (getActivity() != null)
                    openFragment(fragmentUpgrade);
            }
        });
    }

    /**
     * Waits 500 ms before committing. The target replaces frame_container tagged with its class
     * name, under an unnamed back-stack entry.
     */
    private void openFragment(final Fragment fragmentUpgrade) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frame_container, fragmentUpgrade, fragmentUpgrade.getClass().getName());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }, 500);
    }
}
