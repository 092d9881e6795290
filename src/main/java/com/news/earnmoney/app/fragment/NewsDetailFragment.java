/*
 * Shows one article at a time from a JSON array passed in the fragment arguments, with next and
 * previous controls that wrap around. Before each article is shown, it loads and displays a
 * full-screen StartApp ad behind a progress dialog. Each displayed ad raises a per-day impression
 * counter kept in StoreUserData, and a click on an ad records how many launcher activities are
 * installed. When the fragment resumes after such a click and that count has grown, a runnable
 * resets the impressions, spends one of the day's clicks and asks AddShow for a reward. The dated
 * keys are set in onCreateView before initView reads them.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.InfoItem;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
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
import com.google.gson.Gson;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.pojo.NewsRes;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class NewsDetailFragment extends Fragment {

    ImageView news_image;
    TextView txt_news, txt_date, txt_title, iv_next, iv_pre;
    private AdView adView_22;
    private AdView adview_11;
    /**
     * Fixed-size list built by Arrays.asList from the argument JSON; pos always indexes into it.
     */
    List<NewsRes.RssMyNetworkGson.ChannelMyNetworkGson.ItemMyNetworkGson> articlesMyNetworkGsonArrayList = new ArrayList<>();
    private Context context;
    LinearLayout ll_next, ll_prev;
    /**
     * Index of the article on screen; next and previous move it and wrap at either end.
     */
    private int pos;
    private LinearLayout adview_1;
    private AdView adViewBanner;


    /**
     * Placeholder key names; onCreateView replaces all three with the same prefix plus today's
     * date, so each day's counters live under fresh keys.
     */
    private String key_imp = "keyimp";
    private String key_click = "keyclick";
    private String key_show_dialog = "keyshowdialog";
    private ProgressDialog progressDialog;


    private StoreUserData storeUserData;
    /**
     * Launcher-activity count taken in onCreateView and again at each ad click; onResume compares
     * a new count against it to detect an install.
     */
    private int installedAppsCount = -1;
    /**
     * Set by an ad click and cleared on every onResume, so an install is checked only on the first
     * resume after the click.
     */
    private boolean isForClick = false;
    TextView imp_news;

    /**
     * The impression counter stops rising at CLICKTHRESHOLD, and a reward is offered only while
     * the day's click count is below MAXCLICK.
     */
    private final int CLICKTHRESHOLD = 100;
    private final int MAXCLICK = 3;
    private final int INSTALLTHRESHOLD = 5;

    private Handler handler;
    /**
     * Posted from onResume once an install is detected, it re-checks the condition the ad prompt
     * used. It then resets impressions to 0 and increments clicks before the reward call, so the
     * click is spent even if onFailed fires: impressions 100 and clicks 1 become 0 and 2. Because
     * 0 % 100 is also 0, a count of 0 passes the check as well.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            int val = storeUserData.getInt(key_imp);
            int click = storeUserData.getInt(key_click);
            if ((val % CLICKTHRESHOLD == 0) && click < MAXCLICK) {
                storeUserData.setInt(key_imp, 0);
                storeUserData.setInt(key_click, ++click);
                // The reward call and its toast need an attached activity; when detached, the
                // counters are still updated but no reward is requested.
                if (getActivity() != null) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("title", "Read News Bonus");
                    data.put("amount", "2.0");
                    new AddShow().handleCall(getActivity(), Constants.TAG_ADD_REWARDS, data, new ErrorListner() {

                        @Override
                        public void onLoaded(Object o) {
                            InfoItem infoItem = (InfoItem) o;
                            Toast.makeText(getActivity(), "" + infoItem.getMsg(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailed(Object o) {

                        }
                    }, true);

                }
            }


        }
    };
    @SuppressWarnings("unchecked")

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
        context = getActivity();

        adViewBanner = view.findViewById(R.id.adViewBanner);

        Bundle bundle = getArguments();
        // Arguments must hold the article array as JSON under "data" and the starting index under
        // "position".
        String data = bundle.getString("data");
        pos = bundle.getInt("position");
        Gson gson = new Gson();
        articlesMyNetworkGsonArrayList = Arrays.asList(gson.fromJson(data, NewsRes.RssMyNetworkGson.ChannelMyNetworkGson.ItemMyNetworkGson[].class));
        // One dialog instance is reused for every ad load; openStartAppAd shows it and both
        // ad-load callbacks dismiss it.
        progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        storeUserData = new StoreUserData(getActivity());

        // Per-day keys so counters reset each day
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // The keys are set only here, so an open view keeps using the date on which it was
        // created, even past midnight.
        key_imp = "keyimp" + sdf.format(new Date());
        key_click = "keyclick" + sdf.format(new Date());
        key_show_dialog = "keyshowdialog" + sdf.format(new Date());

        // initView reads key_imp and calls loadData, so it must run after storeUserData and the
        // dated keys are set.
        initView(view);
        // Baseline for the install check before any ad has been clicked.
        installedAppsCount = getInstalledAppsCount();

        AdRequest adRequest = new AdRequest.Builder().build();
        adViewBanner.loadAd(adRequest);

        return view;
    }

    private void openStartAppAd() {

        // Shown before the ad request so the user waits on it; both onReceiveAd and
        // onFailedToReceiveAd dismiss it.
        progressDialog.show();
        final StartAppAd startAppAd = new StartAppAd(getActivity());

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // the user has left the article: nothing to show the ad over
                if (getActivity() == null) return;

                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        // Impressions rise by one per displayed ad but stop at CLICKTHRESHOLD: at
                        // 99 a display makes it 100. From then on, every ad shows the prompt below
                        // until the runnable resets it.
                        int val = storeUserData.getInt(key_imp);

                        int click = storeUserData.getInt(key_click);

                        if (val < CLICKTHRESHOLD) {
                            val++;
                            storeUserData.setInt(key_imp, val);
                            imp_news.setText("" + val);
                        }

                        // The click-and-install prompt for 2.0 credit appears while impressions
                        // are a multiple of CLICKTHRESHOLD and fewer than MAXCLICK rewards were
                        // taken today.
                        if ((val % CLICKTHRESHOLD == 0) && click < MAXCLICK) {

                            Toast.makeText(getActivity(), "2.0 क्रेडिट अर्जित करने के लिए इस विज्ञापन पर क्लिक करें और एप्लिकेशन इंस्टॉल करें", Toast.LENGTH_LONG).show();

                        } else if (click == MAXCLICK) {
                            // key_show_dialog lets the limit-reached dialog appear once per day,
                            // even though every later ad reaches this branch.
                            if (!storeUserData.getBoolean(key_show_dialog)) {
                                storeUserData.setBoolean(key_show_dialog, true);
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setMessage("आपने आज अपनी कमाई की सीमा पार कर ली है आप समाचार पढ़ सकते हैं लेकिन इसके लिए पुरस्कृत नहीं किया जाएगा।");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();

                                    }
                                });

                                builder.show();
                            }
                        }
                    }

                    @Override
                    public void adClicked(Ad ad) {
                        // Marks the click and re-takes the launcher count at that moment, so only
                        // an app installed afterwards makes onResume see a larger count.
                        isForClick = true;
                        installedAppsCount = getInstalledAppsCount();

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void initView(View view) {

        txt_news = view.findViewById(R.id.txt_news);
        txt_date = view.findViewById(R.id.txt_date);
        txt_title = view.findViewById(R.id.txt_title);
        news_image = view.findViewById(R.id.news_image);

        iv_next = view.findViewById(R.id.iv_next);
        iv_pre = view.findViewById(R.id.iv_pre);
        imp_news = view.findViewById(R.id.imp_news);
        ll_next = view.findViewById(R.id.ll_next);
        ll_prev = view.findViewById(R.id.ll_prev);
        int value = storeUserData.getInt(key_imp);
        imp_news.setText("" + value);
        ll_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Advances until the last index, then wraps: with 5 articles, next at index 4 goes
                // to 0.
                if (articlesMyNetworkGsonArrayList.size() - 1 > pos) {
                    pos = pos + 1;
                    loadData(pos);
                } else {
                    pos = 0;
                    loadData(pos);
                }
            }
        });

        ll_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (pos > 0) {
                    pos = pos - 1;
                    loadData(pos);
                } else {
                    // At index 0 this is size - 1 - 0, so previous from the first article jumps to
                    // the last; with 5 articles, to index 4.
                    pos = (articlesMyNetworkGsonArrayList.size() - 1) - pos;
                    loadData(pos);
                }

            }
        });

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        adview_11 = new AdView(getActivity());
        adview_11.setAdSize(AdSize.SMART_BANNER);
        adview_11.setAdUnitId(getActivity().getString(R.string.banner));

        loadData(pos);
    }


    @Override
    public void onResume() {
        super.onResume();


        // Refreshes the counter display, since ad displays or the reward runnable may have changed
        // the stored value.
        int value = storeUserData.getInt(key_imp);

        imp_news.setText("" + value);

        // Reward only if an app was installed after the ad click
        if (isForClick && getInstalledAppsCount() > installedAppsCount) {

            isForClick = false;
            handler = new Handler();
            handler.post(runnable);

        } else if (handler != null) {

            // Without a fresh install, any runnable still queued from an earlier resume is dropped
            // and the handler released.
            handler.removeCallbacks(runnable);
            handler = null;
        }

        // Cleared on every resume, so a click that led to no install is forgotten.
        isForClick = false;
    }


    @SuppressWarnings("deprecation")
    private void loadData(int position) {
        // Every article change, including the first load, requests a new full-screen ad first.
        openStartAppAd();
        String description = articlesMyNetworkGsonArrayList.get(position).getDescription();

        // Description embeds the image URL followed by the article text
        String[] separated = description.split("i9.dainikbhaskar.com");

        // Text before the image host; it becomes the whole text when no image is found.
        String before = separated[0];

        // Without an image from that host there is no image, and the description is all text
        String[] imageParts = separated.length > 1 ? separated[1].split(".jpg") : new String[]{"", before};

        // The URL is rebuilt from the fixed host, the path before the first ".jpg" match and the
        // extension; split treats its argument as a regular expression. For separated[1] =
        // "/x/y.jpg\" />Body", imageParts[0] is "/x/y". With no image from the host, the URL is
        // null.
        String image = separated.length > 1 ? "https://i9.dainikbhaskar.com/" + imageParts[0] + ".jpg" : null;

        Picasso.with(context).load(image).into(news_image);
        try {
            // imageParts[1] is the text after the image path, and stripping the tag's closing
            // characters turns "\" />Body" into "Body". If nothing follows the image, the index is
            // out of range and the catch shows empty text.
            txt_news.setText(Html.fromHtml(imageParts[1].replace("\" />", "")));
        } catch (Exception e) {
            txt_news.setText("");
            e.printStackTrace();
        }

        txt_title.setText(articlesMyNetworkGsonArrayList.get(position).getTitle());
        txt_date.setText(articlesMyNetworkGsonArrayList.get(position).getPubDate());
    }


    private int getInstalledAppsCount() {

        // Counts launcher activities rather than packages, so an app with two launcher entries
        // counts twice; any failure returns 0.
        int count = 0;
        try {
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> availableActivities = context.getPackageManager().queryIntentActivities(i, 0);
            count = availableActivities.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
