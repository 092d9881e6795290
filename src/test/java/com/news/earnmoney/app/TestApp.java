package com.news.earnmoney.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import add.Native.com.admodule.StoreUserData;

import backend.Host;

import com.news.earnmoney.app.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: start, taps, sign-in through FragmentMe, restarts. */
public class TestApp {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the view with this id in the current screen (the tab bar's ids are unique). */
    public static void tap(FragmentActivity activity, int id) {
        Fragment fragment = current(activity);
        if (fragment != null && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
            fragment.getView().findViewById(id).performClick();
        } else {
            activity.findViewById(id).performClick();
        }
        Host.waitFor(() -> true);
    }

    /** Taps a list's row once it is laid out. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.waitFor(() -> true);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The placeholder ad on screen (the stand-ins' dialog naming its unit). */
    public static Dialog ad() {
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the ad itself, which leaves the app. */
    public static void tapAd() {
        findAdText(ad().getWindow().getDecorView()).performClick();
        Host.waitFor(() -> true);
    }

    public static void closeAd() {
        ((AlertDialog) ad()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> true);
    }

    private static View findAdText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("Ad: ")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findAdText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Follows the restart the activity asked for when it finished. */
    public static MainActivity restarted(MainActivity activity) {
        Host.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Signs the local Facebook profile in from the Me tab; returns the restarted activity. */
    public static MainActivity signIn(MainActivity activity) {
        tap(activity, R.id.tab_me);
        tap(activity, R.id.iv_loginfb);
        return restarted(activity);
    }

    public static MainActivity logOut(MainActivity activity) {
        tap(activity, R.id.tab_me);
        tap(activity, R.id.linearLogout);
        return restarted(activity);
    }

    public static StoreUserData store(FragmentActivity activity) {
        return new StoreUserData(activity);
    }
}
