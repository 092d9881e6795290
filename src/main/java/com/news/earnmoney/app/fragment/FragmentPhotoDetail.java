/*
 * Shows one image passed in through the fragment's arguments, under a banner ad, with a back
 * button that leaves the screen. Arguments are read in onCreateView, so the caller must have set
 * them before the view is built. The image is loaded asynchronously by Ion from the "link" value.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.Gifitem;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.ion.Ion;
import com.news.earnmoney.app.R;

import java.util.ArrayList;

public class FragmentPhotoDetail extends Fragment {
    AdView adView;
    String title, link,date;
    TextView txt_title, txt_date,txt_news;
    ImageView news_image,iv_back;
    ArrayList<Gifitem.DataBean> gifArrylist = new ArrayList<>();
    private int pos;
    private Context context;
    RecyclerView rv_gif_list;
    private StoreUserData storeUserData;
    ProgressDialog progressDialog;
    private LinearLayout layoutAdView;

    /**
     * Passes the hint to the base class and returns early when the fragment is not attached to an
     * activity.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null)
            return;
        if (isVisibleToUser) {
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_detail, container, false);
        context = getActivity();
        storeUserData = new StoreUserData(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        iv_back = view.findViewById(R.id.iv_back);
         layoutAdView =view.findViewById(R.id.layout_adView);
        news_image = view.findViewById(R.id.news_image);
        txt_title = view.findViewById(R.id.txt_title);
        txt_news = view.findViewById(R.id.txt_news);
        txt_date = view.findViewById(R.id.txt_date);
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner));
        // getArguments is dereferenced directly, so creating this fragment without a Bundle makes
        // onCreateView throw.
        Bundle bundle = this.getArguments();
         title = bundle.getString("title");
         link = bundle.getString("link");
         date = bundle.getString("date");
         // getInt gives 0 when "position" is absent.
         pos = bundle.getInt("position");
            loadBanner(adView);
        // Ion fetches "link" as a bitmap and sets it on news_image when it arrives. The view is
        // returned before the load finishes.
        Ion.with(context).load(link).withBitmap().intoImageView(news_image);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the activity's back stack, returning to the screen that added this one.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        return view;
    }

    /**
     * An exception while requesting or attaching the banner is printed, and the screen shows
     * without an ad.
     */
    private void loadBanner(AdView adView) {
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            layoutAdView.addView(adView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
  }
