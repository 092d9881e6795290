/*
 * Shows one GIF item described by the fragment arguments: it loads a still image and a video from
 * a fixed asset path using the names in the arguments, fills in the title and date, and plays the
 * video as soon as the player is ready. Opening the view starts a five-second countdown shown in
 * imp_news. When the countdown ends, it sets the stored "timer" flag and, if the stored
 * "isLoggedIn" string is non-empty, asks AddShow to credit a reward of 4. The share button sends
 * the app's store listing with the stored user id as a referrer parameter.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.Gifitem;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.ion.Ion;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.VideoView;

import tv.danmaku.ijk.media.player.IjkTimedText;

public class FragmentGifDetail extends Fragment {
    private Context context;
    TextView txt_date, txt_title, imp_news, txt_news;
    ImageView iv_back, news_image, img_share;
    String title, link, date, imageurl, imagetitle, url;
    private int pos;
    private StoreUserData storeUserData;
    RecyclerView rv_gif_list;
    AdView adView;
    private LinearLayout layoutAdView;
    ArrayList<Gifitem.DataBean> gifArrylist = new ArrayList<>();
    Handler handler;
    /**
     * The reward countdown is created anew on each onCreateView and cancelled in onDestroyView.
     */
    CountDownTimer countDownTimer;
    VideoView videoView;
    ProgressDialog progressDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null && isVisibleToUser) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif_detail, container, false);
        context = getActivity();
        storeUserData = new StoreUserData(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        layoutAdView = view.findViewById(R.id.layout_adView);
        news_image = view.findViewById(R.id.news_image);
        txt_title = view.findViewById(R.id.txt_title);
        txt_news = view.findViewById(R.id.txt_news);
        txt_date = view.findViewById(R.id.txt_date);
        imp_news = view.findViewById(R.id.imp_news);
        videoView = view.findViewById(R.id.video_view);
        img_share = view.findViewById(R.id.img_share);

        // The arguments must be present. A missing string key gives null, which the "" +
        // concatenations below turn into the text "null", and a missing "position" gives 0.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        link = bundle.getString("link");
        date = bundle.getString("date");
        pos = bundle.getInt("position");
        url = bundle.getString("url");
        imageurl = bundle.getString("imageurl");
        imagetitle = bundle.getString("imagetitle");

        // The banner is configured here but is only attached to the screen by loadBanner.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner));
        iv_back = view.findViewById(R.id.iv_back);
        // Ion loads the image asynchronously by appending imageurl to the asset path, so a null
        // imageurl puts "null" into the path.
        Ion.with(context)
                .load("http://media.example/insta_status/assets/" + imageurl)
                .withBitmap()
                .intoImageView(news_image);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The store listing URL for this package gets a "referrer" query parameter holding the
        // stored user id, which appendQueryParameter encodes. It is built once per view and
        // captured by the share listener.
        Uri.Builder builder = Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()).buildUpon()
                .appendQueryParameter("referrer", storeUserData.getString("user_id"));
        String appLink = builder.build().toString();

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.shareIntent(getActivity(), appLink);
            }
        });

        // The total is 5000 ms with ticks every 1000 ms, and the label uses integer division: for
        // example, 4999 ms left shows 4 and 1000 ms left shows 1.
        countDownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The flag is reset to false on every tick, so it reads true only after a
                // countdown has run to the end.
                storeUserData.setBoolean("timer", false);
                Log.d("Left Time **** : ", "" + millisUntilFinished / 1000);
                imp_news.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                storeUserData.setBoolean("timer", true);

                // Any non-empty stored value counts as logged in, and this instance reads the
                // store fresh at finish time.
                String loggedIn = new StoreUserData(context).getString("isLoggedIn");
                // if logged in.
                if (!loggedIn.isEmpty()) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("title", "Gif Eaxtra Bonus");
                    data.put("amount", "4");

                    // The reward request carries a title and an amount of "4" as strings. Success
                    // is ignored, and failure shows the returned object's text in a long toast.
                    new AddShow().handleCall(context, Constants.TAG_ADD_REWARDS, data, new ErrorListner() {
                        @Override
                        public void onLoaded(Object data) {
                        }

                        @Override
                        public void onFailed(Object data) {
                            Toast.makeText(context, "" + data, Toast.LENGTH_LONG).show();
                        }
                    }, true);
                }
            }

        }.start();

        // The "" + prefix forces a string, so a null title or date is shown as "null".
        txt_title.setText("" + imagetitle);
        txt_date.setText("" + date);

        // load and auto-play the gif video
        videoView.setVideoPath("http://media.example/insta_status/assets/" + url);
        videoView.getVideoInfo().setTitle(url);
        videoView.getPlayer().aspectRatio(3);
        videoView.getVideoInfo().setShowTopBar(true);

        // Playback starts from both onPreparing and onPrepared, and onCompletion stops rather than
        // loops. onInfo and onError return false, and the other callbacks only log or do nothing.
        videoView.setPlayerListener(new PlayerListener() {
            @Override
            public void onPrepared(GiraffePlayer giraffePlayer) {
                giraffePlayer.start();
            }

            @Override
            public void onBufferingUpdate(GiraffePlayer giraffePlayer, int percent) {

            }

            @Override
            public boolean onInfo(GiraffePlayer giraffePlayer, int what, int extra) {
                return false;
            }

            @Override
            public void onCompletion(GiraffePlayer giraffePlayer) {
                giraffePlayer.stop();

            }

            @Override
            public void onSeekComplete(GiraffePlayer giraffePlayer) {

            }

            @Override
            public boolean onError(GiraffePlayer giraffePlayer, int what, int extra) {
                return false;
            }

            @Override
            public void onPause(GiraffePlayer giraffePlayer) {

            }

            @Override
            public void onRelease(GiraffePlayer giraffePlayer) {
                Log.d("giffff", "onRelease: -" + giraffePlayer.getCurrentPosition());
            }

            @Override
            public void onStart(GiraffePlayer giraffePlayer) {
                Log.d("giffff", "onStart: -" + giraffePlayer.getCurrentPosition());

                Log.d("giffff", "onStart: -" + giraffePlayer.getCurrentPosition());

            }

            @Override
            public void onTargetStateChange(int oldState, int newState) {

            }

            @Override
            public void onCurrentStateChange(int oldState, int newState) {

            }

            @Override
            public void onDisplayModelChange(int oldModel, int newModel) {

            }

            @Override
            public void onPreparing(GiraffePlayer giraffePlayer) {
                giraffePlayer.start();
            }

            @Override
            public void onTimedText(GiraffePlayer giraffePlayer, IjkTimedText text) {
                Log.d("giffff", "onTimedText: -" + text);

            }

            @Override
            public void onLazyLoadProgress(GiraffePlayer giraffePlayer, int progress) {
                Log.d("giffff", "progress: -" + progress);

            }

            @Override
            public void onLazyLoadError(GiraffePlayer giraffePlayer, String message) {

            }
        });
        return view;
    }

    /**
     * Builds a default ad request, starts loading it into the given AdView, and adds that view
     * full width to layoutAdView. Any exception, such as the view already having a parent, is
     * printed, and the banner is then not added.
     */
    private void loadBanner(AdView adView) {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutAdView.addView(adView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // leaving before the 5 seconds are up earns no bonus; a new view starts its own timer
        countDownTimer.cancel();
        super.onDestroyView();
    }
}
