/*
 * Static helpers for store links, text sharing, ad requests and counting launcher apps; each takes
 * the Context it needs and none keeps state.
 */
package com.news.earnmoney.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class Util {

    /** Opens the store page of a package, in the store app or else in the browser. */
    public static void playStoreIntent(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Default_Share_URL + packageName)));
        }
    }

    public static void shareIntent(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser appears on every share, even when a default app for text is set.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static AdRequest getAdRequest() {
        // A plain request with no targeting added.
        return new AdRequest.Builder().build();
    }

    /** The number of launcher activities, which grows when an app is installed. */
    public static int getInstalledAppCount(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Counts activities, not packages, so an app with two launcher entries adds 2 to the
        // result.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        return apps.size();
    }
}
