package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;

import backend.Host;
import backend.Server;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentEarnmoreTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void rewardWithoutTokenIsRefused() {
        MainActivity activity = TestApp.start();
        TestApp.tap(activity, R.id.tab_earn);
        TestApp.tap(activity, R.id.view_daily);
        Host.waitFor(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.accountCount());
    }
}
