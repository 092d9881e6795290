package com.news.earnmoney.app.adapter;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.Gifitem;
import add.Native.com.admodule.models.InfoItem;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.zzahn;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.activity.MainActivity;
import com.news.earnmoney.app.fragment.FragmentGifDetail;
import com.news.earnmoney.app.util.Constants;
import com.news.earnmoney.app.util.CustomLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoItemHolder> {

    private List<VideoItem> data = new LinkedList<>();
    private Context context;
    FragmentManager fragmentManager;
    CustomLoader customLoader;
    private StoreUserData storeUserData;
    InterstitialAd interstitialAd;
    int i = 0;
    private boolean didAdLeft;
    boolean istaskdone = false;
    private String ad_clicked;
    private String impression_count;
    private String ad_task;
    private String timer_check = "timerCheck";
    private boolean check_timer = true;

    int app_count;
    ArrayList<Gifitem.DataBean> gifArrylist = new ArrayList<>();

    public VideoAdapter(MainActivity mainActivity, ArrayList<Gifitem.DataBean> gifArrylist,
                        FragmentManager fragmentManager) {
        context = mainActivity;
        this.gifArrylist = gifArrylist;
        this.fragmentManager = fragmentManager;
        customLoader = new CustomLoader(mainActivity, false);
        storeUserData = new StoreUserData(mainActivity);
        interstitialAd = new InterstitialAd(mainActivity);
        if (storeUserData.getString("AD_ID").trim().length() > 0) {
            interstitialAd.setAdUnitId(storeUserData.getString("AD_ID").trim());
        } else {
            interstitialAd.setAdUnitId(mainActivity.getString(R.string.interstitial));
        }
        ad_clicked = "ad_clicked" + Constants.DATE;
        impression_count = "impression_count" + Constants.DATE;
        ad_task = "ad_task" + Constants.DATE;

        app_count = getInstalledAppsCount();
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        return new VideoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }


    @Override
    public void onBindViewHolder(final VideoItemHolder holder, final int position) {
        final String url = gifArrylist.get(position).getVideo_url();
        holder.url.setText("http://media-host.example/insta_status/assets/" + url);

        if (holder.videoView.getCoverView() != null) {
            holder.videoView.getCoverView().setImageResource(R.drawable.cover1);
        }
        holder.videoView.getVideoInfo()
                .setPortraitWhenFullScreen(false);

        Log.d("OnBind", "OnBind Call");
        final String link = gifArrylist.get(position).getImage();
        Picasso.with(context)
                .load("http://media-host.example/insta_status/assets/" + link)
                .placeholder(R.drawable.cover1)
                .fit()
                .into(holder.img_view);
        holder.llmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int taskcounter = storeUserData.getInt(ad_task);
                int imp_count = storeUserData.getInt(impression_count);
                if (taskcounter > 4) {
                    if (istaskdone) {
                        FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
                        readGifDetail(gifArrylist, position, gifDetailFragment);
                    } else {
                        Toast.makeText(context, "आज का काम पूरा हो गया है कृपया कल आओ", Toast.LENGTH_LONG).show();
                        istaskdone = true;
                        storeUserData.setBoolean("istaskdone" + Constants.DATE, istaskdone);
                        FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
                        readGifDetail(gifArrylist, position, gifDetailFragment);
                    }
                } else {
                    // an interstitial is shown on every even impression count and at 59
                    if (imp_count == 59) {
                        loadad(gifArrylist, position);

                    } else if (imp_count % 2 == 0) {
                        loadad(gifArrylist, position);

                    } else {
                        FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
                        readGifDetail(gifArrylist, position, gifDetailFragment);
                    }
                    if (imp_count == 59) {
                        Toast.makeText(context, "0.50 सिक्के कमाने के लिए विज्ञापन पर क्लिक करें और 30 सेकंड के लिए वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    } else {
                        callimpression();
                    }
                }
            }
        });

    }

    private void callimpression() {
        if (!storeUserData.getString("user_id").equals("")) {
            int imp_count = storeUserData.getInt(impression_count);
            ++imp_count;
            storeUserData.setInt(impression_count, imp_count);
            if (imp_count == 60) {
                callAddCoinApi();
                int taskcount = storeUserData.getInt(ad_task);
                taskcount++;
                storeUserData.setInt(ad_task, taskcount);
                storeUserData.setInt(impression_count, 0);

            }
        }

    }

    private void loadad(final ArrayList<Gifitem.DataBean> gifArrylist, final int position) {
        customLoader.showLoader();
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
                readGifDetail(gifArrylist, position, gifDetailFragment);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customLoader != null)
                            customLoader.dismissLoader();
                        FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
                        readGifDetail(gifArrylist, position, gifDetailFragment);
                    }
                });

                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("onAdLeftApplication", "onAdLeftApplication()");
                if (customLoader != null)
                    customLoader.dismissLoader();
                int imp_count = storeUserData.getInt(impression_count);
                if (imp_count == 59 && !didAdLeft) {
                    didAdLeft = true;
                    check_timer = false;
                    Handler mHandler = new Handler();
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
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customLoader != null)
                            customLoader.dismissLoader();

                        showInterstitialad();
                    }
                });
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

    private void showInterstitialad() {
        Log.e("showInterstitial", "showInterstitial()");

        if (interstitialAd.isLoaded()) {
            if (customLoader != null)
                customLoader.dismissLoader();
            interstitialAd.show();
        }
    }

    @Override
    public int getItemCount() {
        return gifArrylist.size();
    }

    public void load(List<VideoItem> newData) {
        data.clear();
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public static class VideoItem {
        public static final int TYPE_VIDEO = 0;
        public static final int TYPE_COMMENT = 1;

        public int type;
        public String name;
        public String uri;
    }

    class VideoItemHolder extends RecyclerView.ViewHolder {
        TextView name;
        VideoView videoView;
        TextView url;
        LinearLayout llmain;
        ImageView img_view;

        public VideoItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            url = itemView.findViewById(R.id.tv_url);

            llmain = itemView.findViewById(R.id.llmain);
            videoView = itemView.findViewById(R.id.video_view);
            img_view = itemView.findViewById(R.id.img_view);
            if (videoView != null) {
                videoView.setPlayerListener(playerListener);
            }
        }
    }

    private PlayerListener playerListener = new DefaultPlayerListener() {
        @Override
        public void onPreparing(GiraffePlayer player) {
        }

        @Override
        public void onCompletion(GiraffePlayer player) {

        }
    };

    private void loadFullAd(final ArrayList<Gifitem.DataBean> gifArrylist, final int position) {
        customLoader.showLoader();
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                int imp_counter = storeUserData.getInt(impression_count);
                if (imp_counter == 175) {
                    Toast.makeText(context, "आज काम पूरा हो गया है कृपया कल आओ", Toast.LENGTH_LONG).show();
                } else {
                    zzahn.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (customLoader != null)
                                customLoader.dismissLoader();
                            FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
                            readGifDetail(gifArrylist, position, gifDetailFragment);
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                zzahn.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customLoader != null)
                            customLoader.dismissLoader();
                        FragmentGifDetail gifDetailFragment = new FragmentGifDetail();
                        readGifDetail(gifArrylist, position, gifDetailFragment);
                    }
                });

                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("onAdLeftApplication", "onAdLeftApplication()");
                int j = storeUserData.getInt(impression_count);

                if ((j == 49 || j == 74 || j == 99 || j == 124 || j == 149) && !didAdLeft) {
                    didAdLeft = true;
                    check_timer = false;
                    Handler mHandler = new Handler();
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
                        if (customLoader != null)
                            customLoader.dismissLoader();
                        showInterstitial();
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

    private void readGifDetail(ArrayList<Gifitem.DataBean> gifArrylist, int position, Fragment gifDetailFragment) {

        Bundle bundle = new Bundle();
        bundle.putString("imageurl", gifArrylist.get(position).getImage());
        bundle.putString("url", gifArrylist.get(position).getVideo_url());
        bundle.putString("imagetitle", gifArrylist.get(position).getTitle());
        bundle.putString("date", gifArrylist.get(position).getCreated_date());
        bundle.putInt("position", position);
        gifDetailFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.frame_container, gifDetailFragment)
                .addToBackStack("GifDetailFragment").commitAllowingStateLoss();

    }

    private void callAddCoinApi() {
        HashMap<String, String> data = new HashMap<>();
        data.put("title", "Gif Bonus");
        data.put("amount", "1");
        new AddShow().handleCall(context, add.Native.com.admodule.Constants.TAG_ADD_REWARDS, data, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                InfoItem infoItem = (InfoItem) o;
                Toast.makeText(context, "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailed(Object o) {
                Toast.makeText(context, "" + o, Toast.LENGTH_LONG).show();
            }
        }, true);
    }

    private void showInterstitial() {
        Log.e("showInterstitial", "showInterstitial()");
        if (interstitialAd.isLoaded()) {
            if (customLoader != null)
                customLoader.dismissLoader();
            interstitialAd.show();
            int current_count = storeUserData.getInt(impression_count);
            if (current_count != 175) {
                if (!storeUserData.getString("isLoggedIn").isEmpty()) {
                    if (current_count == 49 || current_count == 74 || current_count == 99 || current_count == 124 || current_count == 149) {
                        Toast.makeText(context, "विज्ञापन पर क्लिक करें और 30 सेकंड के लिए वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    } else if (current_count == 174) {
                        Toast.makeText(context, "विज्ञापन पर क्लिक करें और एप्लिकेशन इंस्टॉल करें और एप्लिकेशन इंस्टॉल होने तक वहां प्रतीक्षा करें", Toast.LENGTH_LONG).show();
                    } else if (current_count == 49 || current_count == 74 || current_count == 99 || current_count == 124 || current_count == 149) {
                        updateAdCounter();
                    } else {
                        updateAdCounter();
                    }
                }
            }
        }
    }

    private CountDownTimer ad_left_timer = new CountDownTimer(30000, 1000) {

        public void onTick(long millisUntilFinished) {
            Log.d("Time **** : ", millisUntilFinished / 1000 + "");
        }

        public void onFinish() {
            check_timer = true;
            didAdLeft = false;
            storeUserData.setBoolean(timer_check, true);
            Toast.makeText(context, "30 सेकंड पूरा हो गया है", Toast.LENGTH_SHORT).show();
            callimpression();
        }
    };

    public void updateAdCounter() {
        if (!storeUserData.getString("user_id").equals("")) {
            if (storeUserData.getInt(impression_count) < 174) {
                i = storeUserData.getInt(impression_count);
                ++i;
                storeUserData.setInt(impression_count, i);
                if (i == 25) {
                    callAddCoinApi();
                }
            }
        }
    }

    private int getInstalledAppsCount() {
        int pkgCnt = 0;
        try {
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            pkgCnt = pkgAppsList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgCnt;
    }


}
