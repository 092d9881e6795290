/*
 * Builds a store link that carries the stored user id as its referrer, shows it, and lets the user
 * copy it to the clipboard or hand it to a share intent. All setup runs in init, which
 * onCreateView calls right after inflating, so every view field is set before any click listener
 * or server callback can use it. The ad-module callback parses its reply as JSON and writes the
 * "msg" field into txt_status. URLShort is an AsyncTask that posts a long URL to a shortening
 * endpoint and, on reply, stores the returned id under SHARE_LINK and shows it in place of the
 * long link.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.util.Util;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Referral screen. It shows the user's invite link, lets the user copy or share it, and shows a
 * status message returned by the ad-module call TAG_Refferalstatus.
 */
public class FragmentInvite extends Fragment implements View.OnClickListener
{
    /**
     * textView shows the referral link and txt_status shows the server's status message.
     */
    TextView textView,txt_status;
    /**
     * longurl is built once in init and then read by the copy handler and the share button.
     */
    String code,longurl;
    Button btnShare;
    ImageView ivback,imageView_invite_copy;
    AdView adView;
    private LinearLayout layoutAdView;
    private StoreUserData storeUserData;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view= inflater.inflate(R.layout.fragment_invite, container,false);
        init(view);
        return view;
    }

    void init(View v)
    {
        storeUserData=new StoreUserData(getActivity());

        // The user's own id is the referral code the link carries.
        code=storeUserData.getString("user_id");


        // appendQueryParameter percent-encodes the code, so spaces or & in it cannot split
        // the URL. For example, code AB12 gives .../details?id=<package>&referrer=AB12.
        Uri.Builder builder = Uri.parse("https://play.google.com/store/apps/details?id="+getActivity().getPackageName()).buildUpon().appendQueryParameter("referrer", code);
              Uri link = builder
                        .build();
                // longurl is the text the user sees, copies and shares.
                longurl =link.toString();

        layoutAdView = v.findViewById(R.id.layout_adView);
        imageView_invite_copy=v.findViewById(R.id.imageView_invite_copy);
        textView=v.findViewById(R.id.tvReferCode);
        textView.setText(longurl);
        txt_status=v.findViewById(R.id.txt_status);
        btnShare=v.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);
        ivback= v.findViewById(R.id.iv_back);

        // The banner is built in code and attached to layoutAdView inside loadBanner, so
        // layoutAdView must already be looked up by then.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner));

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FragmentMe adds this screen with addToBackStack, so popping the back stack
                // returns to the profile tab.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        imageView_invite_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClipboard(getActivity(),longurl);
            }
        });

        // The banner is requested before the status call, so the ad and the status load at the
        // same time.
        loadBanner(adView);
        try {
            HashMap<String, String> data = new HashMap<>();
            AddShow addshow = new AddShow();
            // An empty parameter map is sent, so the status request carries no extra fields from
            // this screen.
            addshow.handleCall(getActivity(), Constants.TAG_Refferalstatus, data, new ErrorListner() {
                @Override
                public void onLoaded(Object o) {
                    Log.d("Wallet", "onLoaded: " + o.toString());

                    try {
                        // The reply is read through toString, so a JSON string is expected; a
                        // missing "msg" field or non-JSON text is caught and leaves the status
                        // text unchanged.
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String message=jsonObject.getString("msg");
                        txt_status.setText(""+message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailed(Object o) {
                    // A failure only logs, so txt_status keeps whatever text the layout gave it.
                    Log.e("", "");

                }
            }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad is requested first and then attached to layoutAdView at full width; any exception is
     * printed, so the screen still works without a banner.
     */
    private void loadBanner(final AdView adView) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutAdView.addView(adView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only btnShare is registered with this listener; the copy icon and back icon have their
        // own anonymous listeners.
        switch (v.getId())
        {
            case R.id.btnShare:
                Util.shareIntent(getActivity(),longurl);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public static void setClipboard(Context context, String text) {
        // Below API 11 only the text-only android.text.ClipboardManager exists; newer devices get
        // a ClipData. Both paths show the same toast.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(context, "Referral code copied Successfully",Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Copied Text" is the clip's label; the clipboard content is the text argument.
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Referral code copied Successfully",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * doInBackground runs off the main thread and expects the long URL as its first argument.
     */
    public class URLShort extends AsyncTask<String,Void, Void>
    {
        @Override
        protected Void doInBackground(String... strings) {
            // JSONObject.quote escapes quotes and backslashes, so a URL such as a"b still yields
            // valid JSON: {"longUrl": "a\"b"}.
            String json = "{\"longUrl\": " + JSONObject.quote(strings[0]) + "}";

            OkHttpClient client = new OkHttpClient();

            MediaType mediaType = MediaType.parse("application/json");
            RequestBody body = RequestBody.create(mediaType, json);
            Request request = new Request.Builder()
                    .url("https://www.googleapis.com/urlshortener/v1/url?key=" + "YOUR_API_KEY")
                    .post(body)
                    .addHeader("content-type", "application/json")
                    .addHeader("cache-control", "no-cache")
                    .addHeader("postman-token", "YOUR_POSTMAN_TOKEN")
                    .build();

            try
            {
                // execute blocks until the reply arrives, which is acceptable only because this
                // runs on the background thread; an IOException is printed and nothing changes on
                // screen.
                Response response = client.newCall(request).execute();

                try
                {
                    String jsonFinal = response.body().string();
                    JSONObject jsonObject = new JSONObject(jsonFinal);
                    final String id = jsonObject.getString("id");
                    if(id == null)
                    {
                        new URLShort().execute();
                    }
                    else {
                        // Views may only be changed on the UI thread, so saving SHARE_LINK and
                        // updating textView are posted through runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                storeUserData.setString("SHARE_LINK",id);
                                textView.setText(""+id);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
}
