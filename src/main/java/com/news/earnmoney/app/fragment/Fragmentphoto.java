package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.InfoItem;
import add.Native.com.admodule.models.Photoitem;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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

public class Fragmentphoto extends Fragment {
    PhotoAdapter photoAdapter;
    ArrayList<Photoitem.DataBean> photoList = new ArrayList<Photoitem.DataBean>();
    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    RecyclerView rv_gif_list;
    private LinearLayout layoutAdView;
    String ad_clicked;
    private String impression_count;
    private StoreUserData storeUserData;
    private String timer_check = "timerCheck";
    private boolean task_completed = false;
    private boolean check_timer = true;
    AdView adView;
    int i = 0;
    // Rewards the user after staying 30 seconds on a clicked ad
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
            int clicked = storeUserData.getInt(ad_clicked);
            clicked = clicked + 1;
            storeUserData.setInt(ad_clicked, clicked);
        }
    };
    private boolean didAdLeft;
    private Handler mHandler = new Handler();
    private Context context;
    private CountDownTimer ad_closed_timer;
    private boolean ad_closed_boolean;
    int installAppCount;

    private void callAddCoinApi() {
        HashMap<String, String> postData = new HashMap<>();
        postData.put("title", "Gif Bonus");
        postData.put("amount", "1");

        new AddShow().handleCall(getActivity(), add.Native.com.admodule.Constants.TAG_ADD_REWARDS, postData, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                InfoItem info = (InfoItem) response;
                Toast.makeText(getActivity(), "" + info.getMsg(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailed(Object response) {
                Toast.makeText(getActivity(), "" + response, Toast.LENGTH_LONG).show();
            }
        }, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && isVisibleToUser) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_photo, container, false);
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
        layoutAdView = v.findViewById(R.id.layout_adView);
        ad_clicked = "ad_clicked" + Constants.DATE;
        impression_count = "impression_count" + Constants.DATE;
        rv_gif_list = v.findViewById(R.id.rv_gif_list);
        rv_gif_list.setLayoutManager(new GridLayoutManager(context, 2));
        photoAdapter = new PhotoAdapter();
        rv_gif_list.setAdapter(photoAdapter);

        installAppCount = Util.getInstalledAppCount(getActivity());

        callphotodata();


        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner));
        loadBanner(adView);

        return v;
    }

    private void loadBanner(AdView adView) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutAdView.addView(adView, layoutParams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callphotodata() {
        HashMap<String, String> postData = new HashMap<>();
        new AddShow().handleCall(context, add.Native.com.admodule.Constants.TAG_PHOTO, postData, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                Photoitem photoitem = (Photoitem) response;
                photoList.clear();
                photoList.addAll(photoitem.getData());
                photoAdapter = new PhotoAdapter();
                rv_gif_list.setAdapter(photoAdapter);

                Log.e("Gif---response", "onLoaded: " + photoitem.getData());
            }

            @Override
            public void onFailed(Object response) {
                Log.e("", "");
            }
        }, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }


    private void readPhotoDetail(ArrayList<Photoitem.DataBean> photoList, int pos) {
        FragmentPhotoDetail photoDetailFragment = new FragmentPhotoDetail();
        Bundle bundle = new Bundle();
        bundle.putString("title", photoList.get(pos).getTitle());
        bundle.putString("link", photoList.get(pos).getImage());

        bundle.putString("date", photoList.get(pos).getCreated_date());
        bundle.putInt("position", pos);
        photoDetailFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, photoDetailFragment)
                .addToBackStack("GifDetailFragment").commitAllowingStateLoss();
    }

    private void loadFullAd(final ArrayList<Photoitem.DataBean> photoList, final int position) {
        progressDialog.show();
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (storeUserData.getInt(impression_count) == 200) {
                    Toast.makeText(getActivity(), "आज काम पूरा हो गया है कृपया कल आओ",Toast.LENGTH_LONG).show();
                } else {

                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        readPhotoDetail(photoList, position);
                    }
                });
            }}

            @Override
            public void onAdFailedToLoad(int i) {
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        readPhotoDetail(photoList, position);
                    }
                });

                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("onAdLeftApplication", "onAdLeftApplication()");
                int count = storeUserData.getInt(impression_count);
                if ((count + 1) % 25 == 0 && !didAdLeft) {
                    didAdLeft = true;
                    check_timer = false;
                    if (count == 24 || count == 74 || count == 124 || count == 174) {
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
                    if ((current_count == 24) || (current_count == 74) || (current_count == 124) || (current_count == 174)) {
                        Toast.makeText(getActivity(), "0.30₹ कमाने के लिए विज्ञापन पर क्लिक करें और 30 सेकंड के लिए वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    } else if ((current_count == 49) || (current_count == 99) || (current_count == 149) || (current_count == 199)) {
                        Toast.makeText(getActivity(), "0.30₹ कमाने के लिए एप्लिकेशन इंस्टॉल करें और एप्लिकेशन इंस्टॉल होने तक वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    } else if (((current_count + 1) % 25 == 0) && didAdLeft) {
                        updateAdCounter();
                    } else if ((current_count + 1) % 25 != 0) {
                        updateAdCounter();
                    }
                }
            }

        }
    }


    public void updateAdCounter() {
        if (storeUserData.getInt(impression_count) < 200) {
            i = storeUserData.getInt(impression_count);
            i = i + 1;
            storeUserData.setInt(impression_count, i);
        }
    }


    // Rewards the user when a new app got installed during an install task
    @Override
    public void onResume() {
        // Back from the ad: a stay under 30 seconds earns nothing, and the task can be tried again
        mHandler.removeCallbacksAndMessages(null);
        ad_left_timer.cancel();
        didAdLeft = false;
        int current_count = storeUserData.getInt(impression_count);
        if (current_count != 200) {
            if ((current_count == 49) || (current_count == 99) || (current_count == 149) || (current_count == 199)) {
                if ((installAppCount + 1) == Util.getInstalledAppCount(getActivity())) {
                    installAppCount = Util.getInstalledAppCount(getActivity());
                    if (!new StoreUserData(getActivity()).getString("isLoggedIn").isEmpty()) {
                        callAddCoinApi();
                    }
                    updateAdCounter();
                    int clicked = storeUserData.getInt(ad_clicked);
                    clicked = clicked + 1;
                    storeUserData.setInt(ad_clicked, clicked);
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


    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_list_adapter_row, parent, false);
            return new PhotoAdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PhotoAdapterViewHolder photoAdapterViewHolder = (PhotoAdapterViewHolder) holder;
            String link = photoList.get(position).getImage();
            Picasso.with(context).load(link).into(photoAdapterViewHolder.news_image);
            photoAdapterViewHolder.txt_title.setText(photoList.get(position).getTitle());
            photoAdapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFullAd(photoList, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photoList.size();
        }

        private class PhotoAdapterViewHolder extends RecyclerView.ViewHolder {

            TextView txt_news, txt_date, txt_title;
            ImageView news_image;

            public PhotoAdapterViewHolder(View view) {
                super(view);
                txt_news = view.findViewById(R.id.txt_news);
                txt_date = view.findViewById(R.id.txt_date);
                txt_title = view.findViewById(R.id.txt_title);
                news_image = view.findViewById(R.id.news_image);
            }
        }
    }

}
