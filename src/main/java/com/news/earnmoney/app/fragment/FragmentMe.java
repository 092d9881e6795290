/*
 * Profile tab that switches between a logged-in and a logged-out layout based on the stored
 * "isLoggedIn" value, shows the stored name, photo and amount, and routes to the wallet, invite,
 * feedback, rate and logout actions. A click on img_fb starts a Facebook login through
 * FacebookUtils; results come back through onActivityResult, the listener's onUserInfo builds the
 * request map, and callLoginApi sends it and restarts MainActivity on success. setUserVisibleHint
 * refreshes the amount each time the tab becomes visible. The wallet and invite screens are added
 * on top of frame_container with a back-stack entry, so back returns here.
 */
package com.news.earnmoney.app.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.RegisterItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.news.earnmoney.app.R;
import com.news.earnmoney.app.activity.MainActivity;
import com.news.earnmoney.app.util.CustomLoader;
import com.news.earnmoney.app.util.FacebookUtils;
import com.news.earnmoney.app.util.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMe extends Fragment implements View.OnClickListener
{

    /**
     * img_google and img_fb are the login buttons, visible only in the logged-out layout.
     */
    ImageView img_google,img_fb,img_gif;
    LinearLayout linearwallet,linearFeedback,linearLogout,linearRateUs, linearinvite,layoutAdView;
    AdView adView;
    TextView tvAmount;
    Context context;
    CustomLoader customLoader;
    TextView txt_name;
    /**
     * map is filled in onUserInfo and passed to callLoginApi; a later login overwrites the same
     * keys.
     */
    HashMap<String, String> map = new HashMap<>();
    FacebookUtils facebookUtils;
    CircleImageView image_profile;
    private StoreUserData storeUserData;
    CardView crd_wallet;

    /**
     * Sends a plain-text ACTION_SEND email; if an installed activity's package ends in ".gm" or
     * its class name contains "gmail", the intent is made explicit for it, otherwise the system
     * chooses a handler.
     */
    public static void openGmail(Activity activity, String email, String subject, String content) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // best is overwritten on every match, so the last matching activity in the query order
        // wins.
        for (final ResolveInfo info : matches)
            if (info.activityInfo.packageName.endsWith(".gm") ||
                    info.activityInfo.name.toLowerCase().contains("gmail")) best = info;
        if (best != null)
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        activity.startActivity(emailIntent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity()!=null)
        if (isVisibleToUser)
        {
            if (tvAmount!=null) {
                StoreUserData storeUserData= new StoreUserData(getActivity());
                String amount= storeUserData.getString("amount");
                if (amount.isEmpty()){
                    tvAmount.setText("0");
                }else {
                    tvAmount.setText(amount);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view= inflater.inflate(R.layout.fragment_me, container,false);
        // facebookUtils must exist before initView, because initView registers the login listener
        // on it.
        facebookUtils = new FacebookUtils(getActivity());
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        storeUserData= new StoreUserData(getActivity());
        customLoader = new CustomLoader(getActivity(), false);
        context = getActivity();
        layoutAdView = view.findViewById(R.id.layout_adView);
        img_google = view.findViewById(R.id.iv_login);
        img_fb = view.findViewById(R.id.iv_loginfb);
        image_profile=view.findViewById(R.id.image_profile);
        txt_name=view.findViewById(R.id.txt_username);
        linearwallet =view.findViewById(R.id.linearwallet);
        linearinvite=view.findViewById(R.id.linearinvite);
        crd_wallet=view.findViewById(R.id.crd_wallet);
        linearLogout=view.findViewById(R.id.linearLogout);
        linearFeedback=view.findViewById(R.id.linearFeedback);
        linearRateUs=view.findViewById(R.id.linearRateUS);
        tvAmount=view.findViewById(R.id.tvAmount);
        String name=storeUserData.getString("name");
        String url=storeUserData.getString("imageurl");
        // Any non-empty stored value counts as logged in; callLoginApi stores "login", and logout
        // calls clearData before restarting.
        if (!new StoreUserData(getActivity()).getString("isLoggedIn").isEmpty())
        {
            img_google.setVisibility(View.GONE);
            img_fb.setVisibility(View.GONE);
            crd_wallet.setVisibility(View.VISIBLE);
            linearLogout.setVisibility(View.VISIBLE);
            image_profile.setVisibility(View.VISIBLE);
            txt_name.setVisibility(View.VISIBLE);

            linearLogout.setOnClickListener(this);
            // A null or empty URL falls back to default_dp; otherwise Picasso fits the image to
            // the view and uses default_dp as placeholder and on error.
            if(url!=null && url.length()>0)
            {
                Picasso.with(getActivity()).load(url).fit().error(R.drawable.default_dp).placeholder(R.drawable.default_dp).into(image_profile);
            }
            else
            {
                image_profile.setImageResource(R.drawable.default_dp);
            }


            String user= new StoreUserData(getActivity()).getString("name");
            txt_name.setText(""+user);

            String amount= new StoreUserData(getActivity()).getString("amount");
            // An empty stored amount is shown as "0" rather than blank.
            if (amount.isEmpty()){
                tvAmount.setText("0");
            }else {
                tvAmount.setText(amount);
            }
        } else
        {
            img_google.setVisibility(View.VISIBLE);
            img_fb.setVisibility(View.VISIBLE);
            crd_wallet.setVisibility(View.GONE);
            linearLogout.setVisibility(View.GONE);
            image_profile.setVisibility(View.GONE);
            txt_name.setVisibility(View.GONE);
        }


        // Rate-us and feedback work in both states, while the logout listener is only attached in
        // the logged-in branch.
        linearRateUs.setOnClickListener(this);
        linearFeedback.setOnClickListener(this);



        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getActivity().getString(R.string.banner));

        linearwallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletFragment();
            }
        });
        linearinvite.setOnClickListener(new View.OnClickListener() {
            @  Override
            public void onClick(View v) {
                inviteFragment();
            }
        });

        img_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login result returns through onActivityResult below, which forwards it to
                // facebookUtils.
                facebookUtils.initViews(null, FragmentMe.this);
            }
        });

        facebookUtils.setFaceBookListener(new FacebookUtils.FaceBookListener() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                Log.d("facebookutils", "onLoginSuccess : " + loginResult.getAccessToken().getUserId());
                // Success only requests the profile; the server login starts later, in onUserInfo.
                facebookUtils.getUserDetails(loginResult.getAccessToken());
            }

            @Override
            public void onLoginCancel() {
                customLoader.dismissLoader();
                Log.d("facebookutils", "onLoginCancel : ");
            }

            @Override
            public void onLoginError(FacebookException e) {
                Log.d("facebookutils", "onLoginError : " + e.getMessage());
                customLoader.dismissLoader();
            }

            @Override
            public void onUserInfo(JSONObject response) {
                // A null or empty profile is ignored, so no server login is attempted.
                if (response != null && response.length() > 0) {
                    Log.d("facebookutils", "onUserInfo : " + response.toString());
                    try {
                        // If "name", "email" or "id" is missing, getString throws, the exception
                        // is printed and callLoginApi is never called. The Facebook session is
                        // closed before the server call, and type "f" marks the login source.
                        facebookUtils.stopTrackingAccessToken();
                        map.put("name", response.getString("name"));
                        map.put("email", response.getString("email"));
                        map.put("social_id", response.getString("id"));
                        map.put("code", storeUserData.getString("code"));
                        map.put("type", "f");
                        facebookUtils.logout();
                        callLoginApi(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFriendsInfo(JSONArray jsonArray) {
                if (jsonArray != null) {
                    Log.d("facebookutils", "onFriendsInfo : " + jsonArray.toString());
                }
            }
        });
        loadBanner(adView);

    }
    /**
     * Login through TAG_LOGIN. Only status "1" stores the name and the "isLoggedIn" flag and
     * then restarts MainActivity, so every tab is rebuilt as logged in. Other statuses change
     * nothing, and a failure shows its message as a toast.
     */
    private void callLoginApi(HashMap<String, String> map) {
        new AddShow().handleCall(getActivity(), Constants.TAG_LOGIN, map, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                Log.e("onSuccess", "" + o.toString());

                // The cast relies on handleCall delivering a RegisterItem for TAG_LOGIN.
                RegisterItem registerItem = (RegisterItem) o;
                if (registerItem.getStatus().equals("1")) {
                    img_google.setVisibility(View.GONE);
                    img_fb.setVisibility(View.GONE);
                    image_profile.setVisibility(View.VISIBLE);
                    linearwallet.setVisibility(View.VISIBLE);
                    linearLogout.setVisibility(View.VISIBLE);
                    txt_name.setVisibility(View.VISIBLE);

                    new StoreUserData(getActivity()).setString("name", registerItem.getData().getData().getName());
                    new StoreUserData(getActivity()).setString("isLoggedIn", "login");


                    // The visibility changes above last only until MainActivity is recreated and
                    // this fragment rebuilds from the stored flag.
                    startActivity(new Intent(getContext(), MainActivity.class));
                    getActivity().finish();

                }
            }

            @Override
            public void onFailed(Object o) {
                Toast.makeText(getActivity(), o.toString(), Toast.LENGTH_LONG).show();
                Log.e("onFailed", "");
            }

        }, true);
    }

    /**
     * add rather than replace keeps this fragment underneath, and addToBackStack lets back or
     * FragmentInvite's back icon pop the invite screen.
     */
    private void inviteFragment(){
        FragmentInvite fragmentInvite = new FragmentInvite();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.frame_container, fragmentInvite, "InviteFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Same pattern as inviteFragment, with the withdraw screen tagged "WalletFragment".
     */
    private void walletFragment(){
        FragmentWithDraw fragmentWithDraw = new FragmentWithDraw();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(R.id.frame_container, fragmentWithDraw, "WalletFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * The ad is requested first and then attached to layoutAdView at full width; any exception is
     * printed, so the tab still works without a banner.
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

        switch (v.getId())
        {
            case R.id.linearFeedback:
                // The recipient and body are empty, so the user fills them in the mail app.
                openGmail(getActivity(), "", "Feedback", "");
                break;
            case R.id.linearLogout:
                storeUserData.clearData(getActivity());
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back
                // cannot return to a logged-in screen after the stored data is cleared.
                startActivity(new Intent(getContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
            case R.id.linearRateUS:
                // The app's own package name is passed, so the store page shown is this app's
                // listing.
                Util.playStoreIntent(getActivity(),getActivity().getPackageName());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result is passed to facebookUtils, which is how the login started from img_fb
        // reports back to the listener set in initView.
        facebookUtils.onActivityResult(requestCode, resultCode, data);
    }
}
