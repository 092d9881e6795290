/*
 * Handles the install referrer broadcast: it keeps the referrer extra in a static field and, when
 * present, stores it through StoreUserData under REFERRAL_CODE.
 */
package com.news.earnmoney.app.util;

import add.Native.com.admodule.StoreUserData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver{

    /**
     * Process-wide; null until a broadcast arrives, and reset to null by a broadcast without the
     * extra.
     */
    public static String referrer;



    @Override
    public void onReceive(Context context, Intent intent) {

        referrer = intent.getStringExtra("referrer");

        StoreUserData storeUserData=new StoreUserData(context);
        Log.e("aaa *** ","ReferralCodeDetailes : "+referrer);

        if (referrer != null) {
            storeUserData.setString(Constants.REFERRAL_CODE,referrer);
        }
    }
}
