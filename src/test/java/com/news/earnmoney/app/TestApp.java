package com.news.earnmoney.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import add.Native.com.admodule.StoreUserData;

import backend.Host;
import backend.Server;

import com.news.earnmoney.app.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a user does: start, taps, sign-in through FragmentMe, restarts. The tests
 * extend it: each runs with a fresh backend replacement, {@link #server}.
 */
public abstract class TestApp {

    /**
     * Set anew before each test: the backend replacement that the app's calls reach.
     */
    protected Server server;

    @Before
    public void startBackend() throws Exception {
        server = Host.start();
    }

    @After
    public void stopBackend() {
        Host.stop();
        // Tests may set these to fake a Facebook profile; clearing them keeps a profile from
        // reaching the next test.
        System.clearProperty("facebook.profile.id");
        System.clearProperty("facebook.profile.name");
    }

    public static MainActivity start() {
        // setup() runs create, start, resume and makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The screen on top: a detail in frame_container, else the tab under it. */
    public static Fragment current(FragmentActivity activity) {
        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        return top != null ? top : activity.getSupportFragmentManager().findFragmentById(R.id.tab_container);
    }

    /** Taps the view with this id in the current screen (the tab bar's ids are unique). */
    public static void tap(FragmentActivity activity, int id) {
        Fragment fragment = current(activity);
        // The shown screen wins, so an id on both the screen and the activity taps the screen's
        // view.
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
        // scrollToPosition only requests layout; the row has no holder until it is laid out.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.waitFor(() -> true);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The placeholder ad on screen (the stand-ins' dialog naming its unit). */
    public static Dialog ad() {
        Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // ProgressDialog extends AlertDialog, so the loader has to be excluded by name.
            return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog) && dialog.isShowing();
        });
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
        // Depth-first: the first TextView starting with "Ad: " wins, and null means none.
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

    /** Follows the restart the activity asked for when it finished; the controller can pause it. */
    public static ActivityController<MainActivity> restart(MainActivity activity) {
        // The app restarts itself by finishing and starting MainActivity; the assert fails if it
        // started anything else.
        Host.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the started intent, so its extras reach the new activity.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    public static MainActivity restarted(MainActivity activity) {
        return restart(activity).get();
    }

    /** Signs the local Facebook profile in from the Me tab; returns the restarted activity. */
    public static MainActivity signIn(MainActivity activity) {
        return signingIn(activity).get();
    }

    /**
     * Returns the controller so a test can pause or stop the new activity before using it.
     */
    public static ActivityController<MainActivity> signingIn(MainActivity activity) {
        tap(activity, R.id.tab_me);
        tap(activity, R.id.iv_loginfb);
        return restart(activity);
    }

    /** An app with a main activity, for the package manager to resolve intents to. */
    public static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // Any name works; the package manager needs only an activityInfo to resolve to.
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    /** Installs an app: one more launcher activity, which the code counts. */
    public static void install(FragmentActivity activity, String packageName) {
        // One more launcher activity, so getInstalledAppCount rises by one.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app(packageName));
    }

    public static MainActivity logOut(MainActivity activity) {
        tap(activity, R.id.tab_me);
        // linearLogout sits in the Me tab; logging out restarts the app.
        tap(activity, R.id.linearLogout);
        return restarted(activity);
    }

    public static StoreUserData store(FragmentActivity activity) {
        // A new instance over the same "user_data" file the app uses.
        return new StoreUserData(activity);
    }
}
