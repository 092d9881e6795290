package add.Native.com.admodule;

public class Constants {

    public static final String d3 = "";
    public static final String thing0 = "";
    public static final String thing01=d3;
    public static final String thing02=d3;
    public static final String thing03=d3;
    public static final String thing2 = Security.decrypt(d3,d3+thing01+thing02+thing03);
    public static final String SESSION_SEED = Security.decrypt("",
            "");
    public static final String KEY_PREFIX =
            Security.decrypt("", "");
    public static final String RESPONSE_KEY = Security.decrypt("", "");


    public static final byte[] BASE_URL = {};
    public static final byte[] BASE_URL_1 = {};
    public static final byte[] URL_LOGIN = {};
    public static final byte[] URL_REGISTER = {};
    public static final byte[] URL_COIN_HISTORY = {};
    public static final byte[] URL_TOTAL_COINS = {};
    public static final byte[] URL_WITHDRAW_HISTORY = {};
    public static final byte[] URL_EDIT_PROFILE = {};
    public static final byte[] URL_ADD_REFERRAL = {};
    public static final byte[] URL_FORGOT_PASSWORD = {};
    public static final byte[] URL_MAKE_REQUEST = {};
    public static final byte[] URL_CHANGE_PASSWORD = {};
    public static final byte[] URL_DAILY_CHECKIN = {};
    public static final byte[] URL_ADD_REWARDS = {};
    public static final byte[] URL_REFERRAL_LIST = {};
    public static final byte[] URL_TODAY_DATE = {};
    public static final byte[] URL_ADS_ID = {};
    public static final byte[] URL_NOTIFICATIONS = {};
    public static final byte[] URL_GIF = {};
    public static final byte[] URL_PHOTO = {};
    public static final byte[] URL_VIDEO = {};
    public static final byte[] URL_REFFERAL_STATUS = {};

    public static final int TAG_LOGIN = 10001;
    public static final int TAG_REGISTER = 10002;
    public static final int TAG_COIN_HISTORY = 10003;
    public static final int TAG_TOTAL_COINS = 10004;
    public static final int TAG_WITHDRAW_HISTORY = 10005;
    public static final int TAG_EDIT_PROFILE = 10006;
    public static final int TAG_ADD_REFERRAL = 10007;
    public static final int TAG_FORGOT_PASSWORD = 10008;
    public static final int TAG_MAKE_REQUEST = 10009;
    public static final int TAG_CHANGE_PASSWORD = 10010;
    public static final int TAG_DAILY_CHECKIN = 10011;
    public static final int TAG_ADD_REWARDS = 10012;
    public static final int TAG_REFERRAL_LIST = 10013;
    public static final int TAG_TODAY_DATE = 10014;
    public static final int TAG_ADS_ID = 10015;
    public static final int TAG_NOTIFICATIONS = 10016;
    public static final int TAG_GIF = 10017;
    public static final int TAG_PHOTO = 10018;
    public static final int TAG_VIDEO = 10019;
    public static final int TAG_Refferalstatus = 10020;

    public static final String DEVICE_TOKEN = "device_token";
    public static final String SOCIAL_ID = "social_id";
    public static final String NAME = "name";
    public static final String ISLOGGEDIN = "isLoggedIn";
    public static final String USERID = "user_id";
    public static final String EMAIL = "email";
    public static final String REFERRAL_CODE = "REFERRAL_CODE";
    public static final String REF_BALANCE = "ref_balance";
    public static final String IMAGEURL = "imageurl";
    public static final String PASSWORD = "password";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String AMOUNT = "amount";
    public static final String NUMBER = "number";
    public static final String IFSC = "ifsc";
    public static final String PAGE = "page";
    public static final String CODE = "code";
    public static final String METHOD = "method";
    public static final String TITLE = "title";
    public static final String APP = "app";
    public static final String AD_ID = "AD_ID";
    public static final String HEADER_1 = "session";
    public static final String HEADER_2 = "token";
}
