/*
 * Robolectric tests of MainActivity against the backend that TestApp starts for each test. One
 * walks every tab and checks the fragment and list it shows; the other waits for the start calls
 * to fill in the date, the ad id and the coin total.
 */
package com.news.earnmoney.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Host;
import backend.Server;

import add.Native.com.admodule.StoreUserData;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.fragment.FragmentEarnmore;
import com.news.earnmoney.app.fragment.FragmentGif;
import com.news.earnmoney.app.fragment.FragmentMe;
import com.news.earnmoney.app.fragment.FragmentNews;
import com.news.earnmoney.app.fragment.Fragmentphoto;
import com.news.earnmoney.app.util.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends TestApp {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Constants.DATE is static, so without this reset a previous test's date would stay and
        // the date assertion could pass without a fresh call.
        Constants.DATE = "";
        // Built after the reset, so the start calls in onCreate write into the cleared value.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsAndOpensEachTab() {
        // No name is stored yet, so the header falls back to "Guest".
        assertEquals("Guest", text(R.id.txt_drawer_user_name));
        assertTrue(current(activity) instanceof FragmentNews);
        // The news list loads asynchronously; waitForItems polls until its adapter holds exactly
        // this many rows.
        waitForItems(R.id.rv_news_list, 4);

        tap(activity, R.id.tab_gif);
        assertTrue(current(activity) instanceof FragmentGif);
        waitForItems(R.id.rv_gif_list, 3);

        tap(activity, R.id.tab_photo);
        assertTrue(current(activity) instanceof Fragmentphoto);
        // The photo tab's list uses the same id as the gif tab's list.
        waitForItems(R.id.rv_gif_list, 3);

        tap(activity, R.id.tab_video);
        // The video tab has no fragment, so tab_container is empty and current returns null.
        assertNull(current(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_video).getVisibility());
        waitForItems(R.id.rv_video, 3);

        tap(activity, R.id.tab_earn);
        assertTrue(current(activity) instanceof FragmentEarnmore);
        assertNotNull(activity.findViewById(R.id.view_daily));
        // Any tab with a fragment hides rv_video again.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_video).getVisibility());

        tap(activity, R.id.tab_me);
        assertTrue(current(activity) instanceof FragmentMe);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_login).getVisibility());
    }

    @Test
    public void startCallsFillTheDateTheAdIdAndTheCoinTotal() {
        StoreUserData store = new StoreUserData(activity);
        // The calls run asynchronously and independently, so the test waits on both keys before
        // checking anything.
        Host.waitFor(() -> !store.getString("AD_ID").isEmpty() && !store.getString("amount").isEmpty());

        // The expected date is today in dd-MM-yyyy, taken from the test machine's clock.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()), Constants.DATE);
        assertEquals(Server.AD_UNIT_ID, store.getString("AD_ID"));
        // A new user's balance arrives as the text "0".
        assertEquals("0", store.getString("amount"));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void waitForItems(int id, int count) {
        Host.waitFor(() -> {
            RecyclerView list = (RecyclerView) activity.findViewById(id);
            // The check is for an equal count, not at least, so duplicated rows never satisfy the
            // wait.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
    }
}
