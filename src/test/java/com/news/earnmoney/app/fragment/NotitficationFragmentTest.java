/*
 * Checks that the notification button opens NotitficationFragment, that its list shows three
 * expected notifications with text and date per row, and that the back icon leads to FragmentNews.
 */
package com.news.earnmoney.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Host;

import com.news.earnmoney.app.R;
import com.news.earnmoney.app.TestApp;
import com.news.earnmoney.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotitficationFragmentTest extends TestApp {

    @Test
    public void notificationsButtonListsTheNotificationsAndBackReturns() {
        MainActivity activity = TestApp.start();
        TestApp.tap(activity, R.id.btn_notification);
        assertTrue(TestApp.current(activity) instanceof NotitficationFragment);
        RecyclerView list = TestApp.current(activity).getView().findViewById(R.id.list);
        // The adapter is set only once the notifications arrive, so the test polls for it before
        // counting rows.
        Host.waitFor(() -> list.getAdapter() != null);

        String[][] expected = {
            {"Welcome! Read news and watch videos to earn coins.", "10-12-2026"},
            {"Invite friends with your link and earn more.", "11-12-2026"},
            {"Withdrawals are processed within 3 days.", "12-12-2026"},
        };
        assertEquals(3, list.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            final int position = i;
            // RecyclerView binds only rows that are laid out, so each position is scrolled to and
            // its view holder awaited before its text and date are read.
            list.scrollToPosition(position);
            Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_text)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_created_date)).getText().toString());
        }

        TestApp.tap(activity, R.id.iv_back);
        // Back leaves the list and lands on FragmentNews rather than staying on the notifications.
        assertTrue(TestApp.current(activity) instanceof FragmentNews);
    }
}
