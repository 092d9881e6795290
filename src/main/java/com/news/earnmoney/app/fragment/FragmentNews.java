/*
 * Fetches an RSS feed over HTTP, converts the XML to JSON, parses it with Gson into news items,
 * and shows them in a two-column grid under a banner ad. The item list field is shared by two
 * parties: the HTTP callback replaces it, and the adapter reads it for both counting and binding.
 * Tapping a row shows a progress dialog and loads an interstitial ad. When that ad closes or fails
 * to load, NewsDetailFragment opens with the whole list and the tapped position.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.StoreUserData;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.zzahn;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.pojo.NewsRes;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.ArrayList;

public class FragmentNews extends Fragment {
    RecyclerView rv_news_list;
    NewsAdapter newsAdapter;
    /**
     * The system property earnmoney.news_url overrides the feed address; without it the default
     * feed is fetched.
     */
    String url = System.getProperty("earnmoney.news_url", "https://www.bhaskar.com/rssfeedtopnews");
    /**
     * Starts empty, so getItemCount returns 0 until the feed arrives. onSuccess swaps in a new
     * list rather than filling this one, and the adapter reads the field on every call, so it sees
     * the swap.
     */
    ArrayList<NewsRes.RssMyNetworkGson.ChannelMyNetworkGson.ItemMyNetworkGson> articlesMyNetworkGsonArrayList = new ArrayList<>();
    private Context context;
    private StoreUserData storeUserData;
    ProgressDialog progressDialog;
    AdView adView;
    LinearLayout layoutAdView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Must be set before initView, because the grid's layout manager and the adapter's Picasso
        // calls use it.
        context = getActivity();
        initView(view);
        return view;
    }

    /**
     * Sets up the dialog, grid, adapter and banner before loadNews starts the request, because the
     * response handler calls newsAdapter.notifyDataSetChanged and needs the adapter to exist.
     */
    private void initView(View view) {
        storeUserData = new StoreUserData(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        layoutAdView =view.findViewById(R.id.layout_adView);
        rv_news_list =view.findViewById(R.id.rv_news_list);
        rv_news_list.setLayoutManager(new GridLayoutManager(context, 2));
        newsAdapter = new NewsAdapter();
        rv_news_list.setAdapter(newsAdapter);

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner));
        // If loading the banner throws, the container stays empty and the news request still goes
        // out.
        loadBanner(adView);
        loadNews();
    }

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

    private void loadNews() {
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout in milliseconds, so a request gives up after 20 seconds.
        client.setTimeout(20000);
        String UA = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:43.0) Gecko/20100101 Firefox/43.0";
        // Every request carries this fixed browser user-agent string instead of the client's
        // default.
        client.setUserAgent(UA);
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // No charset is passed, so the bytes are decoded with the platform default
                // charset.
                String res = new String(responseBody);
                XmlToJson xmlToJson = new XmlToJson.Builder(res).build();
                String jsonRes = xmlToJson.toString();
                Log.d("onSuccess", jsonRes);
                NewsRes jsonParsingWithGson = new Gson().fromJson(jsonRes, NewsRes.class);
                // Walks rss, then channel, then item. The cast needs getItem to hand back an
                // ArrayList.
                articlesMyNetworkGsonArrayList = (ArrayList<NewsRes.RssMyNetworkGson.ChannelMyNetworkGson.ItemMyNetworkGson>) jsonParsingWithGson.getRss().getChannel().getItem();
                // Redraws the whole grid at once, since the entire list was replaced.
                newsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure is only logged, so the grid stays as it was, empty on first load.
                Log.d("onFailure",error.getMessage());
            }
        });
    }

    /**
     * Reads articlesMyNetworkGson ArrayList directly, so it always shows whatever list the field
     * holds at bind time.
     */
    private class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_adapter_row, parent, false);
            return new NewsAdapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final NewsAdapterViewHolder newsAdapterViewHolder = ((NewsAdapterViewHolder) holder);
            // The image URL is cut out of the description. The text is split on the image host
            // string, and what follows it is split on ".jpg". A description without that host
            // has no image, and all of it is the text.
            String description =articlesMyNetworkGsonArrayList.get(position).getDescription();
            String[] separated= description.split("i9.dainikbhaskar.com");
            String before=separated[0];
            String[] imageParts=separated.length > 1 ? separated[1] .split(".jpg") : new String[]{"", before};
            String image_link=separated.length > 1 ? "https://i9.dainikbhaskar.com/"+imageParts[0]+".jpg" : null;
            // When image_link is null, no image URL is requested for this row.
            Picasso.with(context).load(image_link).into(newsAdapterViewHolder.news_image);
            // Description

            try {
                // The text after the image URL, minus the closing `" />` of the img tag, is
                // rendered as HTML. If nothing follows ".jpg", the exception is caught and the
                // row shows no text.
                newsAdapterViewHolder.txt_news.setText(Html.fromHtml(imageParts[1].replace("\" />", "")));
            } catch (Exception e) {
                // Clears the text so a recycled row does not keep the previous item's text.
                newsAdapterViewHolder.txt_news.setText("");
                e.printStackTrace();
            }

                // Title
                newsAdapterViewHolder.txt_title.setText(articlesMyNetworkGsonArrayList.get(position).getTitle());
                // The date string is shown exactly as the feed gives it, without reformatting.
                newsAdapterViewHolder.txt_date.setText(articlesMyNetworkGsonArrayList.get(position).getPubDate());
                // The listener captures the position given at bind time and passes it on, so the
                // detail screen opens at the tapped item.
                newsAdapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Show ADD
                        loadFullAd(position);
                    }
                });
        }


        @Override
        public int getItemCount() {
            return articlesMyNetworkGsonArrayList.size();
        }

        /**
         * Looks up the four row views once per row, so binding does not have to search the layout
         * again.
         */
        private class NewsAdapterViewHolder extends RecyclerView.ViewHolder {
            ImageView news_image;
            TextView txt_title,txt_news,txt_date;

            public NewsAdapterViewHolder(View view) {
                super(view);
                txt_news =view.findViewById(R.id.txt_news);
                txt_date =view.findViewById(R.id.txt_date);
                txt_title =view.findViewById(R.id.txt_title);
                news_image =view.findViewById(R.id.news_image);
            }
        }
    }

    /**
     * Serialises the whole list as JSON under "data" and the index under "position". The
     * transaction is added to the back stack, so pressing back returns to the grid.
     */
    private void readNewsDetail(ArrayList<NewsRes.RssMyNetworkGson.ChannelMyNetworkGson.ItemMyNetworkGson> articlesMyNetworkGsonArrayList, int position) {
        NewsDetailFragment nextFrag = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", new Gson().toJson(articlesMyNetworkGsonArrayList));
        bundle.putInt("position", position);
        nextFrag.setArguments(bundle);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, nextFrag)
                .addToBackStack("NewsDetailFragment")
                .commit();
    }

    /**
     * Blocks the screen with the non-cancelable dialog until an ad callback dismisses it.
     */
    private void loadFullAd(int position) {
        progressDialog.show();
        InterstitialAd mInterstitialAd = new InterstitialAd(getActivity());
        // A stored "AD_ID" that is blank or only spaces counts as absent, and the resource's unit
        // id is used instead.
        if (storeUserData.getString("AD_ID").trim().length() > 0) {
            mInterstitialAd.setAdUnitId(storeUserData.getString("AD_ID").trim());

        } else {
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial));
        }
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Dismisses the dialog, then opens the detail screen, so closing the ad leads to
                // the tapped article.
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        readNewsDetail(articlesMyNetworkGsonArrayList, position);
                     }
                });
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load opens the article too, so a tap reaches the detail screen whether
                // or not an ad appears.
                zzahn.runOnUiThread(new Runnable() {
                    public void run() {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        readNewsDetail(articlesMyNetworkGsonArrayList, position);
                     }
                });
                super.onAdFailedToLoad(i);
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
                    public void run() {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                super.onAdLoaded();
                // Navigation is left to onAdClosed, which fires after the user closes the ad shown
                // here.
                mInterstitialAd.show();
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
