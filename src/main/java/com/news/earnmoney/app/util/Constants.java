/*
 * Shared string keys for stored user data and request parameters, a store link prefix, and four
 * mutable static strings that any class can reassign.
 */
package com.news.earnmoney.app.util;

public class Constants {

    public static final String SHARE_LINK = "SHARE_LINK";
    public static final String REFERRER_URL = "REFERRER_URL";
    /**
     * Ends in "id=", so appending a package name gives a full store listing link.
     */
    public static final String Default_Share_URL = "https://play.google.com/store/apps/details?id=";
    public static final String CURRENT_BALANCE = "current_balance";
    public static final String FCM_1browser = "browser";
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";

    public static final String NAME = "name";
    public static final String EMAIL = "email";
    /**
     * Has the same value, "code", as PARAM_CODE; InstallReferrerReceiver stores the install
     * referrer under this key.
     */
    public static final String REFERRAL_CODE = "code";
    public static final String COIN = "coin";
    public static final String SOCIAL_ID = "social_id";

    public static final String IS_LOGED_IN = "is_loged_in";
    public static final String IS_SIGNUP = "is_signup";

    /**
     * Parameter names for outgoing requests; WithdrawFragment sends PARAM_NUMBER and PARAM_AMOUNT.
     */
    public static final String PARAM_NAME = "name";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_CODE = "code";
    public static final String PARAM_ADDREESS = "address";
    public static final String PARAM_NUMBER = "number";
    public static final String PARAM_AMOUNT = "amount";
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_PAGE = "page";
    public static final String PARAM_SOCIAL_ID = "social_id";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_DESCRIPTION = "description";


    /**
     * Not final and empty at start; the values are process-wide and change whenever any code
     * assigns them.
     */
    public static String TODAY_DATE = "";

    public static String AD_ID = "";

    public static String today_date = "";

    public static String DATE = "";

}
