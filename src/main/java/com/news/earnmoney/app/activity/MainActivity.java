/*
 * Runs the main screen. onCreate fills the header from stored user data, sends every tab button to
 * onClick, shows the news tab on a first start and fires the start calls. Each backend call goes
 * through AddShow.handleCall with a tag and an ErrorListner; the coin call refreshes the header
 * and the shown tab. onClick reloads the coins on every tap except notifications, then swaps the
 * tab through showTab, which first removes any detail screens. The video tab has no fragment: it
 * empties tab_container and shows rv_video instead.
 */
package com.news.earnmoney.app.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;
import add.Native.com.admodule.models.Gifitem;
import add.Native.com.admodule.models.TotalCoinsItem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.adapter.VideoAdapter;
import com.news.earnmoney.app.databinding.NavHeaderMainBinding;
import com.news.earnmoney.app.fragment.FragmentEarnmore;
import com.news.earnmoney.app.fragment.FragmentGif;
import com.news.earnmoney.app.fragment.FragmentMe;
import com.news.earnmoney.app.fragment.FragmentNews;
import com.news.earnmoney.app.fragment.Fragmentphoto;
import com.news.earnmoney.app.fragment.NotitficationFragment;
import com.news.earnmoney.app.util.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The start: a header with the user and the coin balance, a notifications button and the tabs.
 * Tab screens and the video list lie in tab_container; detail screens open over them in
 * frame_container, so Back shows the tab as it was.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    NavHeaderMainBinding header;
    RecyclerView rv_video;
    StoreUserData storeUserData;
    /**
     * loadVideos appends to this list and then hands it to a new adapter.
     */
    ArrayList<Gifitem.DataBean> videoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        storeUserData = new StoreUserData(this);
        // attachToParent is true, so the header view is added to header_container and its views
        // are reached through the binding's fields.
        header = NavHeaderMainBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(R.id.header_container), true);
        // The login button shares the FragmentMe case with tab_me in onClick.
        header.ivLoginfb.setOnClickListener(this);
        // Runs before any call returns, so the header first shows stored values or the "Guest" and
        // "0" fallbacks.
        showHeader();
        // rv_video must be set before showTab runs just below, because showTab sets its
        // visibility.
        rv_video = (RecyclerView) findViewById(R.id.rv_video);
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        // One listener serves every button; onClick tells them apart by view id.
        for (int id : new int[]{R.id.tab_news, R.id.tab_gif, R.id.tab_photo, R.id.tab_video, R.id.tab_earn, R.id.tab_me, R.id.btn_notification}) {
            findViewById(id).setOnClickListener(this);
        }
        // On recreation the fragment manager restores the shown tab itself, so adding one again
        // would stack a second fragment.
        if (savedInstanceState == null) {
            showTab(new FragmentNews());
        }
        // Runs on every onCreate, recreation included, so each new instance fetches fresh data.
        callStartApis();
    }

    private void showHeader() {
        String name = storeUserData.getString("name");
        String amount = storeUserData.getString("amount");
        String url = storeUserData.getString("imageurl");
        // Unset keys read as "" from StoreUserData, which selects the fallbacks here.
        header.txtDrawerUserName.setText(name.isEmpty() ? "Guest" : name);
        header.txtUserCoinDrawer.setText(amount.isEmpty() ? "0" : amount);
        ((View) header.ivLoginfb.getParent()).setVisibility(storeUserData.getString("isLoggedIn").isEmpty() ? View.VISIBLE : View.GONE);
        if (url.isEmpty()) {
            header.imageProfile.setImageResource(R.drawable.default_dp);
        } else {
            // default_dp shows while Picasso loads the picture.
            Picasso.with(this).load(url).placeholder(R.drawable.default_dp).into(header.imageProfile);
        }
    }

    /** Today's date (the per-day counters' key), then the video list; the ad id; the coin total. */
    private void callStartApis() {
        new AddShow().handleCall(this, add.Native.com.admodule.Constants.TAG_TODAY_DATE, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                // Stored in the static Constants.DATE, so other screens read it without another
                // call.
                Constants.DATE = o.toString().trim();
                loadVideos();
            }

            @Override
            public void onFailed(Object o) {
                // The video list loads even when the date call fails; Constants.DATE then keeps
                // its earlier value.
                loadVideos();
            }
        }, false);
        // Both callbacks are empty: nothing on this screen waits on the ad id's outcome.
        new AddShow().handleCall(this, add.Native.com.admodule.Constants.TAG_ADS_ID, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
            }

            @Override
            public void onFailed(Object o) {
            }
        }, false);
        loadCoins();
    }

    /**
     * The coin total: stored as "amount", shown in the header and, through setUserVisibleHint as a
     * tab pager does, in the shown tab.
     */
    private void loadCoins() {
        new AddShow().handleCall(this, add.Native.com.admodule.Constants.TAG_TOTAL_COINS, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                // The cast relies on handleCall delivering a TotalCoinsItem for this tag.
                TotalCoinsItem item = (TotalCoinsItem) o;
                // A reply without amount leaves the stored balance and the header as they were.
                if (item.getAmount() != null) {
                    storeUserData.setString("amount", item.getAmount());
                    showHeader();
                    Fragment shown = getSupportFragmentManager().findFragmentById(R.id.tab_container);
                    if (shown != null) {
                        shown.setUserVisibleHint(true);
                    }
                }
            }

            @Override
            public void onFailed(Object o) {
            }
        }, false);
    }

    private void loadVideos() {
        new AddShow().handleCall(this, add.Native.com.admodule.Constants.TAG_VIDEO, new HashMap<String, String>(), new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                videoList.addAll(((Gifitem) o).getData());
                // A new adapter over the same list replaces any earlier one on each successful
                // load.
                rv_video.setAdapter(new VideoAdapter(MainActivity.this, videoList, getSupportFragmentManager()));
            }

            @Override
            public void onFailed(Object o) {
            }
        }, false);
    }

    private void showTab(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so detail screens opened in
        // frame_container close before the tab changes. The Immediate form finishes the pops
        // before the current tab is looked up on the next lines.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The list shows only for the video tab, which passes null.
        rv_video.setVisibility(fragment == null ? View.VISIBLE : View.GONE);
        Fragment current = manager.findFragmentById(R.id.tab_container);
        if (fragment != null) {
            manager.beginTransaction().replace(R.id.tab_container, fragment).commit();
        } else if (current != null) {
            manager.beginTransaction().remove(current).commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tab tap, and the header login button, refreshes the balance; opening notifications
        // does not.
        if (v.getId() != R.id.btn_notification) {
            loadCoins();
        }
        switch (v.getId()) {
            case R.id.tab_news:
                showTab(new FragmentNews());
                break;
            case R.id.tab_gif:
                showTab(new FragmentGif());
                break;
            case R.id.tab_photo:
                showTab(new Fragmentphoto());
                break;
            case R.id.tab_video:
                showTab(null);
                break;
            case R.id.tab_earn:
                showTab(new FragmentEarnmore());
                break;
            case R.id.tab_me:
            // Falls through, so the header's login button opens the Me tab.
            case R.id.iv_loginfb:
                showTab(new FragmentMe());
                break;
            case R.id.btn_notification:
                // add rather than replace keeps the tab underneath intact, and the back stack
                // entry lets Back close the notifications. A later tab tap also pops it through
                // showTab.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.frame_container, new NotitficationFragment(), "NotificationFragment")
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }
}
