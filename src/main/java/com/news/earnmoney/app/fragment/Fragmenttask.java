/*
 * Drives a daily task screen that credits one impression, up to 15, each time the user stays away
 * for 20 seconds after pressing Proceed, and one app install when the launcher count grows during
 * an absence. The click arms a flag, onPause posts a runnable that starts the 20-second timer a
 * second later, and onResume cancels both, so only an absence of about 21 seconds or more counts.
 * Impressions are stored under an "impression_task" key plus the date; the install key and the
 * "done_task" flag use the same names as in Fragmenttas, so those values are shared between the
 * two screens.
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
import com.news.earnmoney.app.databinding.FragmentTasBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Fragmenttask extends Fragment {
    FragmentTasBinding binding;
    private StoreUserData storeUserData;
    /**
     * Date-suffixed storage keys built in onCreateView; they stay null until then.
     */
    String impression_task;
    String appintsall;
    /**
     * Working copies of today's counts, reloaded from storage on every onResume.
     */
    int impression;
    private ProgressDialog progressDialog;
    int apinstall;
    /**
     * Only the interstitial's close callback sets it; while it is false, onResume updates the
     * impression label.
     */
    boolean fullscreenad = false;
    /**
     * True from a Proceed click until the timer finishes or the fragment resumes.
     */
    boolean proccedbtn = false;
    /**
     * Starts at -1 and is replaced in onCreateView by the launcher entry count.
     */
    private int installedAppsCount = -1;
    private Handler mHandler;
    private Runnable timer_start;
    /**
     * Lets the first no-install resume pass without touching the label; it stays true afterwards.
     */
    boolean openfrag = false;
    /**
     * A 20000 ms countdown with 1000 ms ticks that only log; onFinish does the crediting.
     */
    private CountDownTimer ad_left_timer = new CountDownTimer(20000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", "" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            proccedbtn = false;
            // Adds one only below 15: a stored 7 becomes 8 and the label reads "8/15"; at 15
            // nothing changes.
            if (storeUserData.getInt(impression_task) < 15) {
                int impressionn = storeUserData.getInt(impression_task);
                impressionn++;
                storeUserData.setInt(impression_task, impressionn);
                binding.tvAmount.setText(impressionn + "/15");
                Toast.makeText(getActivity(), "20 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tas, container, false);
        storeUserData = new StoreUserData(getActivity());
        binding.adView.loadAd(new AdRequest.Builder().build());

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        // The day-month-year suffix makes each day's counters separate keys.
        impression_task = "impression_task" + dateFormat.format(new Date());
        appintsall = "app_intsall" + dateFormat.format(new Date());

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");

        binding.adViewBanner.loadAd(new AdRequest.Builder().build());


        impression = storeUserData.getInt(impression_task);
        binding.tvAmount.setText(impression + "/15");

        apinstall = storeUserData.getInt(appintsall);
        binding.tvinstall.setText(apinstall + "/1");


        // Both targets reached; the request itself waits for the button click.
        if (impression == 15 && apinstall == 1) {
            binding.btnProceed.setText("Done");

        }

        // Taken at view creation so installs made while away from the app can be detected on
        // resume.
        installedAppsCount = getInstalledAppsCount();
        // Read from an undated key, so a stored true disables Proceed on every later visit.
        boolean task_done = storeUserData.getBoolean("done_task");
        if (task_done) {
            binding.btnProceed.setText("Task Done");
            binding.btnProceed.setEnabled(false);
        }


        binding.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before checking any state, so any click arms the timer for the following
                // pause.
                proccedbtn = true;
                boolean task_done = storeUserData.getBoolean("done_task");
                if (task_done) {
                    binding.btnProceed.setText("Task Done");
                    binding.btnProceed.setEnabled(false);
                } else {

                    // If either target is unmet, the task page opens and the user leaves the app,
                    // which starts the away timer.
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

    // Fire api call to finish task
    private void calladcoinapi() {
        // Posts a "Task 2 Bonus" title with a fixed amount under the rewards tag; the callbacks
        // show the server message or the error.
        HashMap<String, String> data1 = new HashMap<>();
        data1.put("title", "Task 2" + " Bonus");
        data1.put("amount", "0.70");
        new AddShow().handleCall(getActivity(), Constants.TAG_ADD_REWARDS, data1, new ErrorListner() {
            @Override
            public void onLoaded(Object obj) {
                InfoItem infoItem = (InfoItem) obj;
                Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailed(Object obj) {
                Toast.makeText(getActivity(), "" + obj, Toast.LENGTH_LONG).show();
            }
        }, true);
    }

    /**
     * Launches the task page in Chrome in a new task, pausing this fragment.
     */
    private void openlink() {
        String url = "http://app-server.example/news/ads/task2.php";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setPackage("com.android.chrome");
        try {
            getActivity().startActivity(i);
        } catch (ActivityNotFoundException e) {
            // Chrome browser presumably not installed so allow user to choose instead
            i.setPackage(null);
            getActivity().startActivity(i);
        }
    }


    @Override
    public void onPause() {

        Toast.makeText(getActivity(), "onPause-----", Toast.LENGTH_LONG).show();
        // The start is delayed by 1000 ms, so a quick return removes the runnable before any timer
        // runs.
        if (proccedbtn) {
            mHandler = new Handler();
            timer_start = new Runnable() {
                @Override
                public void run() {
                    try {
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
        Toast.makeText(getActivity(), "onResume-----", Toast.LENGTH_LONG).show();
        // Removing the runnable and cancelling the timer here means an early return, say after 10
        // s, earns nothing; the timer, started at 1 s, would still have 11 s left.
        if (mHandler != null) {
            mHandler.removeCallbacks(timer_start);
        }
        if (ad_left_timer != null) {
            ad_left_timer.cancel();
            proccedbtn = false;
        }
        // Fresh values from storage, since onFinish may have raised the impression count while the
        // fragment was paused.
        impression = storeUserData.getInt(impression_task);
        apinstall = storeUserData.getInt(appintsall);

        if (impression == 15 && apinstall == 1) {
            binding.btnProceed.setText("Done");

        }
        // Compares launcher entries with the baseline: 52 at creation and 53 now moves the
        // baseline to 53 and requests the install reward once.
        if (getInstalledAppsCount() > installedAppsCount) {
            installedAppsCount = getInstalledAppsCount();
            HashMap<String, String> data1 = new HashMap<>();
            data1.put("title", "Task Bonus");
            data1.put("amount", "0.70");

            new AddShow().handleCall(getActivity(), Constants.TAG_ADD_REWARDS, data1, new ErrorListner() {
                @Override
                public void onLoaded(Object obj) {
                    InfoItem infoItem = (InfoItem) obj;
                    Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();
                    // On success the install count is written as 1, the whole target, and the
                    // cached value follows so the next click sees it.
                    int app_intsall = 0;
                    app_intsall++;
                    binding.tvinstall.setText(app_intsall + "/1");
                    storeUserData.setInt(appintsall, app_intsall);
                    apinstall = app_intsall;

                }

                @Override
                public void onFailed(Object obj) {
                    Toast.makeText(getActivity(), "" + obj, Toast.LENGTH_LONG).show();
                }
            }, true);

        } else {
            // The first resume after creation normally lands here with openfrag false and only
            // sets it.
            if (!fullscreenad) {
                if (!openfrag) {
                    openfrag = true;
                } else {

                    // Shows the stored count so the label reflects what the timer saved during the
                    // pause.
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
        // Stops both the delayed start and the countdown so nothing writes storage or the binding
        // after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(timer_start);
        }
        ad_left_timer.cancel();
        super.onDestroy();
    }

    /**
     * Returns the number of launcher-visible activities, not packages; on any exception the result
     * stays 0.
     */
    private int getInstalledAppsCount() {
        int count = 0;
        try {
            final Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);

            final List<ResolveInfo> pkgAppsList = getActivity().getPackageManager().queryIntentActivities(main, 0);
            count = pkgAppsList.size();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }


    /**
     * Shows a blocking progress dialog and loads an interstitial whose unit id comes from stored
     * "AD_ID" if non-blank, otherwise from resources.
     */
    private void loadFullAd() {
        progressDialog.show();
        final InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        if (storeUserData.getString("AD_ID").trim().length() > 0) {
            interstitialAd.setAdUnitId(storeUserData.getString("AD_ID").trim());
        } else {
            interstitialAd.setAdUnitId(getString(R.string.interstitial));
        }

        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Records that a full-screen ad was closed; onResume then leaves the impression
                // label as it is.
                fullscreenad = true;
                super.onAdClosed();

                zzahn.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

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

            @Override
            public void onAdLoaded() {

                zzahn.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Dismisses the progress dialog on the UI thread once the ad has loaded;
                        // the ad is then shown at once.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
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


}
