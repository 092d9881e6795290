/*
 * Wraps one ProgressDialog with a fixed message. Both methods check isShowing first, so calling
 * either one twice has no further effect.
 */
package com.news.earnmoney.app.util;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomLoader {

    private final ProgressDialog progressDialog;

    /**
     * When cancelable is true, Back or a tap outside can close the dialog.
     */
    public CustomLoader(Context context, boolean cancelable) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(cancelable);
    }

    public void showLoader() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissLoader() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
