/*
 * Tracks a daily task of 15 "impressions" and 1 app install, stored in StoreUserData under keys
 * that end in the formatted current day, so each day starts new counters. Pressing proceed either
 * claims a 0.70 reward through AddShow once both targets are met, or opens a task page in a
 * browser. An impression is earned by leaving after pressing proceed: onPause schedules a
 * 20-second countdown one second later, onResume cancels both, and finishing the countdown adds
 * one impression up to 15. The install is counted when the number of launcher activities at resume
 * exceeds the number recorded when the view was created.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.InfoItem;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.zzahn;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.databinding.FragmentImpressionBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FragmentImpression extends Fragment {
    String impression_task, appintsall;
    private StoreUserData storeUserData;
    FragmentImpressionBinding binding;
    /**
     * proccedbtn arms the countdown for the next onPause. fullscreenad becomes true only when an
     * interstitial is closed. openfrag marks that the first onResume has already happened.
     */
    boolean fullscreenad = false, proccedbtn = false, openfrag = false;
    int impression, apinstall;
    private ProgressDialog progressDialog;
    /**
     * Stays -1 until onCreateView records the launcher-activity baseline that onResume compares
     * against.
     */
    private int installedAppsCount = -1;
    private Handler mHandler;
    private Runnable timer_start;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_impression, container, false);
        storeUserData = new StoreUserData(getActivity());
        binding.adView.loadAd(new AdRequest.Builder().build());
        // The format uses day, month and year with no time part, so both keys change once per
        // calendar day and earlier counts are no longer read.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        impression_task = "impression" + dateFormat.format(new Date());
        appintsall = "impression_intsall" + dateFormat.format(new Date());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        binding.adViewBanner.loadAd(new AdRequest.Builder().build());
        impression = storeUserData.getInt(impression_task);
        binding.tvAmount.setText(impression + "/15");
        apinstall = storeUserData.getInt(appintsall);
        binding.tvinstall.setText(apinstall + "/" + "1");
        // The targets match only exactly, with 15 impressions and 1 install.
        if (impression == 15 && apinstall == 1) {
            binding.btnProceed.setText("Cliam");
        }
        installedAppsCount = getInstalledAppsCount();

        // A true stored flag locks the button regardless of today's counts.
        boolean task_done = storeUserData.getBoolean("done_task");
        if (task_done == true) {
            binding.btnProceed.setText("Task Done");
            binding.btnProceed.setEnabled(false);
        }

        binding.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is set on both branches, so even a claim press arms the impression
                // countdown for the next pause.
                proccedbtn = true;
                // The flag is read again on each click because it may have changed since the view
                // was created.
                boolean task_done = storeUserData.getBoolean("done_task");
                if (task_done == true) {
                    binding.btnProceed.setText("Task Done");
                    binding.btnProceed.setEnabled(false);
                } else {
                    if (impression == 15 && apinstall == 1) {
                        binding.btnProceed.setText("Done");
                        calladcoinapi();
                    } else {
                        openlink();
                    }
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * Sends a reward request with the amount "0.70" as a string. The success data must be an
     * InfoItem, whose message is shown, and on failure the returned object's text is shown.
     */
    private void calladcoinapi() {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", "Task 1 Bonus");
        data.put("amount", "0.70");

        new AddShow().handleCall(getActivity(), Constants.TAG_ADD_REWARDS, data, new ErrorListner() {
            @Override
            public void onLoaded(Object data) {
                InfoItem infoItem = (InfoItem) data;
                Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailed(Object data) {
                Toast.makeText(getActivity(), "" + data, Toast.LENGTH_LONG).show();

            }
        }, true);

    }

    /**
     * Opens the fixed task page with ACTION_VIEW in a new task, first pinned to one browser
     * package. If that fails, the package is cleared so any handler may open it, and a second
     * failure propagates.
     */
    private void openlink() {
        String urlString = "http://media.example/king_news/ads/task1.php";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(i);
        } catch (ActivityNotFoundException ex) {
            // Chrome browser presumably not installed so allow user to choose instead
            i.setPackage(null);
            getActivity().startActivity(i);
        }

    }

    @Override
    public void onPause() {
        Toast.makeText(getActivity(), "onPause-----", Toast.LENGTH_LONG).show();
        if (proccedbtn) {
            // A new Handler on the main thread replaces the previous one. Only the latest runnable
            // is kept in timer_start, which is what onResume and onDestroy remove.
            mHandler = new Handler();
            timer_start = new Runnable() {
                @Override
                public void run() {
                    try {
                        // This starts the shared 20-second countdown, and exceptions are only
                        // printed.
                        ad_left_timer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mHandler.postDelayed(timer_start, 1000);
        }
        super.onPause();


    }

    @Override
    public void onResume() {
        // Removing the pending start and cancelling the countdown means that coming back within
        // about 21 seconds earns nothing. Clearing proccedbtn means later pauses do not start the
        // countdown again until proceed is pressed.
        if (mHandler != null) {
            mHandler.removeCallbacks(timer_start);
        }
        if (ad_left_timer != null) {
            ad_left_timer.cancel();
            proccedbtn = false;
        }

        // The counts are reloaded because onFinish may have written a new impression count while
        // the user was away.
        impression = storeUserData.getInt(impression_task);
        apinstall = storeUserData.getInt(appintsall);
        if (impression == 15 && apinstall == 1) {
            binding.btnProceed.setText("Done");
        }

        // The counter starts at 0, so a rise of any size stores exactly 1. For example, a baseline
        // of 40 and 42 now gives "1/1". The baseline is not updated, so later resumes keep writing
        // 1.
        int app_intsall = 0;
        if (getInstalledAppsCount() > installedAppsCount) {
            app_intsall++;
            binding.tvinstall.setText(app_intsall + "/" + "1");
            storeUserData.setInt(appintsall, app_intsall);
            apinstall = app_intsall;
            // Application was installed
        } else {
            // Application was not installed
            if (!fullscreenad) {
                // The first resume only sets openfrag. Later resumes, unless an interstitial was
                // closed, show the stored impression count and write the same value back.
                if (!openfrag) {
                    openfrag = true;
                } else {
                    // This local variable shadows the field, so the field keeps the value loaded
                    // above.
                    int impression = storeUserData.getInt(impression_task);

                    binding.tvAmount.setText(impression + "/15");

                    storeUserData.setInt(impression_task, impression);
                }
            }
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timer_start);
        }
        // Cancels any running countdown so that onFinish does not touch the binding or the
        // activity after the fragment is destroyed.
        ad_left_timer.cancel();
        super.onDestroy();
    }

    /**
     * One timer object, built at construction, is reused across pauses. It runs for 20000 ms with
     * 1000 ms ticks that only log. On finish, a stored count below 15 goes up by one: for example,
     * 14 becomes "15/15", and at 15 nothing changes.
     */
    private CountDownTimer ad_left_timer = new CountDownTimer(20000, 1000) {

        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", "" + millisUntilFinished / 1000);
        }

        public void onFinish() {
            proccedbtn = false;
            if (storeUserData.getInt(impression_task) < 15) {
                int impression = storeUserData.getInt(impression_task);
                impression++;
                storeUserData.setInt(impression_task, impression);
                binding.tvAmount.setText(impression + "/15");
                Toast.makeText(getActivity(), "20 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            }

        }
    };


    /**
     * Counts the activities that answer MAIN with LAUNCHER, not packages. Any exception, including
     * a detached fragment, leaves the result at 0.
     */
    private int getInstalledAppsCount() {
        int hints = 0;
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> allAps = getActivity().getPackageManager().queryIntentActivities(intent, 0);
            hints = allAps.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hints;
    }

    /**
     * Shows the wait dialog, loads an interstitial, and displays it as soon as it loads. A
     * non-blank stored "AD_ID" is used as the unit id in preference to the resource value.
     */
    private void loadFullAd() {
        progressDialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        if (storeUserData.getString("AD_ID").trim().length() > 0)
            interstitialAd.setAdUnitId(storeUserData.getString("AD_ID").trim());
        else
            interstitialAd.setAdUnitId(getString(R.string.interstitial));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Setting this stops onResume from re-showing and re-saving the impression count.
                fullscreenad = true;
                super.onAdClosed();
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }

                });


            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                    }

                });

                // Code to be executed when an ad finishes loading.
                super.onAdLoaded();
                // The ad is shown right away once loaded, after the dismissal of the dialog has
                // been posted to the UI thread.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                // Code to be executed when the ad is displayed
                super.onAdImpression();

            }
        });
    }
}
