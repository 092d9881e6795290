/*
 * Robolectric tests for Facebook sign-in and logout from the Me tab. They check what is written to
 * the store (token, user_id, name, isLoggedIn), the drawer name and how many accounts the server
 * holds. The system properties facebook.profile.id and facebook.profile.name choose the profile a
 * sign-in returns. An empty name makes the sign-in fail. A server stopped before the tap makes the
 * sign-in fail with a connection error.
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.Host;
import backend.Server;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentMeTest extends TestApp {


    @Test
    public void facebookSignInStoresTheSessionAndRestarts() {
        MainActivity activity = TestApp.signIn(TestApp.start());

        assertFalse(TestApp.store(activity).getString("token").isEmpty());
        assertEquals("1", TestApp.store(activity).getString("user_id"));
        assertEquals("Test User", TestApp.store(activity).getString("name"));
        assertEquals("login", TestApp.store(activity).getString("isLoggedIn"));
        assertEquals("Test User", ((TextView) activity.findViewById(R.id.txt_drawer_user_name)).getText().toString());

        // A second profile becomes account "2", and the server then holds two accounts.
        System.setProperty("facebook.profile.id", "200");
        System.setProperty("facebook.profile.name", "Second User");
        activity = TestApp.signIn(TestApp.logOut(activity));
        assertEquals("2", TestApp.store(activity).getString("user_id"));
        assertEquals(2, server.accountCount());
    }

    @Test
    public void logoutClearsTheStore() {
        MainActivity activity = TestApp.logOut(TestApp.signIn(TestApp.start()));

        // Logout blanks token and isLoggedIn to empty strings. The Me tab shows iv_login again,
        // since visibility 0 is View.VISIBLE.
        assertEquals("", TestApp.store(activity).getString("token"));
        assertEquals("", TestApp.store(activity).getString("isLoggedIn"));
        TestApp.tap(activity, R.id.tab_me);
        assertEquals(0, activity.findViewById(R.id.iv_login).getVisibility());
    }

    @Test
    public void refusedLoginStoresNothing() {
        System.setProperty("facebook.profile.name", "");
        MainActivity activity = TestApp.start();
        TestApp.tap(activity, R.id.tab_me);
        TestApp.tap(activity, R.id.iv_loginfb);
        // A failed login leaves no account and no stored session. The activity is not finishing,
        // so no restart begins.
        Host.waitFor(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, server.accountCount());
        assertEquals("", TestApp.store(activity).getString("isLoggedIn"));
        assertEquals("", TestApp.store(activity).getString("token"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginWithTheServerDownShowsTheError() {
        MainActivity activity = TestApp.start();
        TestApp.tap(activity, R.id.tab_me);
        Host.stop();
        TestApp.tap(activity, R.id.iv_loginfb);
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        assertEquals("", TestApp.store(activity).getString("isLoggedIn"));
    }
}
