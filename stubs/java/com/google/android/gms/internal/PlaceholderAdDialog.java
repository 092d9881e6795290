/*
 * Helper of the ad SDK stand-ins (Google Mobile Ads and StartApp, which cannot be had from Maven
 * Central); the real SDKs have no such class. It puts up the placeholder that stands for a
 * full-screen ad: an AlertDialog whose view is a TextView saying "Ad: <unit>" and whose positive
 * button is "Close". It reports the dialog being shown, a tap on the ad text (the dialog stays
 * up) and the dialog being dismissed, all on the main thread.
 */
package com.google.android.gms.internal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public final class PlaceholderAdDialog {

    public interface Listener {
        void onShown();

        void onClicked();

        void onClosed();
    }

    private PlaceholderAdDialog() {
    }

    public static void show(Context context, String unit, final Listener listener) {
        TextView adText = new TextView(context);
        adText.setText("Ad: " + unit);
        adText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClicked();
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(adText)
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                listener.onShown();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onClosed();
            }
        });
        dialog.show();
    }
}
