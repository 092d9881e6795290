package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.Gifitem;
import add.Native.com.admodule.models.InfoItem;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.zzahn;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.util.Constants;
import com.news.earnmoney.app.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentGif extends Fragment {

    private Context context;
    private StoreUserData storeUserData;
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    private LinearLayout layoutAdView;
    int installAppCount;
    String ad_clicked;
    private boolean ad_closed_boolean;
    private CountDownTimer ad_closed_timer;
    private String timer_check = "timerCheck", impression_count;
    private boolean task_completed = false;
    private boolean check_timer = true;
    int i = 0;
    private boolean didAdLeft;
    private Handler mHandler = new Handler();
    AdView adView;
    RecyclerView rv_gif_list;
    ArrayList<Gifitem.DataBean> gifArrylist = new ArrayList<>();
    GifAdapter gifAdapter;

    private CountDownTimer ad_left_timer = new CountDownTimer(30000, 1000) {

        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", "" + millisUntilFinished / 1000);
        }

        public void onFinish() {
            check_timer = true;
            didAdLeft = false;
            storeUserData.setBoolean(timer_check, true);
            Toast.makeText(getActivity(), "30 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            if (!new StoreUserData(getActivity()).getString("isLoggedIn").isEmpty()) {
                callAddCoinApi();
            }
            updateAdCounter();
            int adClicked = storeUserData.getInt(ad_clicked);
            adClicked++;
            storeUserData.setInt(ad_clicked, adClicked);
        }
    };

    private void callAddCoinApi() {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", "Gif Bonus");
        data.put("amount", "1");

        new AddShow().handleCall(getActivity(), add.Native.com.admodule.Constants.TAG_ADD_REWARDS, data, new ErrorListner() {
            @Override
            public void onLoaded(Object result) {
                InfoItem infoItem = (InfoItem) result;
                Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailed(Object resp) {
                Toast.makeText(getActivity(), "" + resp, Toast.LENGTH_LONG).show();
            }

        }, true);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && isVisibleToUser) {
        }
    }

    public FragmentGif() {
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif, container, false);
        context = getActivity();
        storeUserData = new StoreUserData(getActivity());
        interstitialAd = new InterstitialAd(getActivity());
        if (storeUserData.getString("AD_ID").trim().length() > 0) {
            interstitialAd.setAdUnitId(storeUserData.getString("AD_ID").trim());
        } else {
            interstitialAd.setAdUnitId(getString(R.string.interstitial));
        }
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        layoutAdView = view.findViewById(R.id.layout_adView);
        ad_clicked = "ad_clicked" + Constants.DATE;
        impression_count = "impression_count" + Constants.DATE;

        rv_gif_list = view.findViewById(R.id.rv_gif_list);
        rv_gif_list.setLayoutManager(new LinearLayoutManager(context));
        gifAdapter = new GifAdapter();
        rv_gif_list.setAdapter(gifAdapter);


        installAppCount = Util.getInstalledAppCount(getActivity());
        callgifdata();

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner));
        loadBanner(adView);

        return view;
    }

    private void loadBanner(AdView mAdView) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutAdView.addView(mAdView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    private void callgifdata() {
        HashMap<String, String> data = new HashMap<>();

        new AddShow().handleCall(context, add.Native.com.admodule.Constants.TAG_GIF, data, new ErrorListner() {
            @Override
            public void onLoaded(Object result) {
                Gifitem gifitem = (Gifitem) result;
                gifArrylist.clear();
                gifArrylist.addAll(gifitem.getData());

                gifAdapter = new GifAdapter();
                rv_gif_list.setAdapter(gifAdapter);
                Log.e("Gif---response", "onLoaded: " +
                        gifitem.getData());
            }

            @Override
            public void onFailed(Object resp) {

                Log.e("", "");
            }
        }, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    public class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gif_list_adapter_row, parent, false);

            return new GifAdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GifAdapterViewHolder gifAdapterViewHolder = ((GifAdapterViewHolder) holder);

            String link = gifArrylist.get(position).getImage();
            Picasso.with(context).load(link).into(gifAdapterViewHolder.news_image);
            gifAdapterViewHolder.txt_title.setText(gifArrylist.get(position).getTitle());

            gifAdapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadFullAd(gifArrylist, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return gifArrylist.size();
        }

        private class GifAdapterViewHolder extends RecyclerView.ViewHolder {
            TextView txt_news, txt_date, txt_title;
            ImageView news_image;

            public GifAdapterViewHolder(View view) {
                super(view);

                txt_news = view.findViewById(R.id.txt_news);
                txt_date = view.findViewById(R.id.txt_date);
                txt_title = view.findViewById(R.id.txt_title);
                news_image = view.findViewById(R.id.news_image);
            }
        }
    }

    private void readGifDetail(ArrayList<Gifitem.DataBean> gifArrylist, int position) {
        FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
        Bundle bundle = new Bundle();
        bundle.putString("title", gifArrylist.get(position).getTitle());
        bundle.putString("link", gifArrylist.get(position).getImage());
        bundle.putString("date", gifArrylist.get(position).getCreated_date());
        bundle.putString("imagetitle", gifArrylist.get(position).getTitle());
        bundle.putString("imageurl", gifArrylist.get(position).getImage());
        bundle.putString("url", gifArrylist.get(position).getVideo_url());
        bundle.putInt("position", position);
        gifDetailFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, gifDetailFragment)
                .addToBackStack("GifDetailFragment").commitAllowingStateLoss();

    }

    private void loadFullAd(ArrayList<Gifitem.DataBean> gifArrylist, int position) {
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (storeUserData.getInt(impression_count) == 200) {
                    Toast.makeText(getActivity(), "आज काम पूरा हो गया है कृपया कल आओ", Toast.LENGTH_LONG).show();
                } else {
                    zzahn.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            readGifDetail(gifArrylist, position);
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        readGifDetail(gifArrylist, position);

                    }
                });
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("onAdLeftApplication", "onAdLeftApplication()");
                int j = storeUserData.getInt(impression_count);
                if ((j + 1) % 25 == 0 && !didAdLeft) {
                    didAdLeft = true;
                    check_timer = false;
                    if (j == 24 || j == 74 || j == 124 || j == 174) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ad_left_timer.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                }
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
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showInterstitial();
                    }
                });
                super.onAdLoaded();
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


    private void showInterstitial() {
        Log.e("showInterstitial", "showInterstitial()");
        if (interstitialAd.isLoaded()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            interstitialAd.show();
            int current_count = storeUserData.getInt(impression_count);
            if (current_count != 200) {
                if (!new StoreUserData(getActivity()).getString("isLoggedIn").isEmpty()) {


                    if (current_count == 24 || current_count == 74 || current_count == 124 || current_count == 174) {
                        Toast.makeText(getActivity(), "0.30₹ कमाने के लिए विज्ञापन पर क्लिक करें और 30 सेकंड के लिए वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    } else if (current_count == 49 || current_count == 99 || current_count == 149 || current_count == 199) {
                        Toast.makeText(getActivity(), "0.30₹ कमाने के लिए एप्लिकेशन इंस्टॉल करें और एप्लिकेशन इंस्टॉल होने तक वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    } else {
                        if ((current_count + 1) % 25 == 0 && didAdLeft == true) {
                            updateAdCounter();

                        } else if ((current_count + 1) % 25 != 0) {
                            updateAdCounter();
                        }
                    }
                }
            }
        }
    }


    public void updateAdCounter() {
        if (storeUserData.getInt(impression_count) < 200) {
            i = storeUserData.getInt(impression_count);
            i++;
            storeUserData.setInt(impression_count, i);
        }
    }

    @Override
    public void onResume() {
        // Back from the ad: a stay under 30 seconds earns nothing, and the task can be tried again
        mHandler.removeCallbacksAndMessages(null);
        ad_left_timer.cancel();
        didAdLeft = false;
        int current_count = storeUserData.getInt(impression_count);
        if (current_count != 200) {
            if (current_count == 49 || current_count == 99 || current_count == 149 || current_count == 199) {
                if (installAppCount + 1 == Util.getInstalledAppCount(getActivity())) {
                    installAppCount = Util.getInstalledAppCount(getActivity());
                    if (!new StoreUserData(getActivity()).getString("isLoggedIn").isEmpty()) {
                        callAddCoinApi();
                    }
                    updateAdCounter();
                    int adClicked = storeUserData.getInt(ad_clicked);
                    adClicked++;
                    storeUserData.setInt(ad_clicked, adClicked);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        ad_left_timer.cancel();
        super.onDestroy();
    }
}
