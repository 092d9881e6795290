/*
 * Robolectric tests for the invite screen reached from the Me tab. It shows the Play Store link
 * with the signed-in user's id as referrer, copies it to the clipboard and shares it through a
 * chooser. The second test sends an install-referrer broadcast, then checks that the inviter's
 * screen counts the friend who joined. The system property facebook.profile.id selects which
 * profile a sign-in produces.
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import backend.Host;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentInviteTest extends TestApp {

    /**
     * referrer=1 is the id the first signed-in account receives.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.news.earnmoney.app&referrer=1";

    @Test
    public void linkNamesTheUserAndCopyAndShareCarryIt() {
        MainActivity activity = openInvite(TestApp.signIn(TestApp.start()));
        assertEquals(LINK, text(activity, R.id.tvReferCode));

        TestApp.tap(activity, R.id.imageView_invite_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TestApp.tap(activity, R.id.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void installReferrerCodeCountsForTheInviter() {
        MainActivity activity = TestApp.logOut(TestApp.signIn(TestApp.start()));
        // User 1 signs in and out, and the broadcast names referrer 1. Profile 200 then signs in,
        // creating a second account, and signs out.
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "1"));
        Host.waitFor(() -> true);
        System.setProperty("facebook.profile.id", "200");
        activity = TestApp.logOut(TestApp.signIn(activity));

        // With the property cleared, the next sign-in is user 1 again, whose status line should
        // report one joined friend.
        System.clearProperty("facebook.profile.id");
        activity = openInvite(TestApp.signIn(activity));
        final MainActivity inviter = activity;
        Host.waitFor(() -> text(inviter, R.id.txt_status).equals("Friends joined with your link: 1"));
    }

    private static MainActivity openInvite(MainActivity activity) {
        TestApp.tap(activity, R.id.tab_me);
        TestApp.tap(activity, R.id.linearinvite);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        // Views are looked up in the current fragment's view, so only the screen on show is
        // searched.
        return ((TextView) TestApp.current(activity).getView().findViewById(id)).getText().toString();
    }
}
