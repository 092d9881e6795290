package add.Native.com.admodule;

import add.Native.com.admodule.models.CoinHistoryItem;
import add.Native.com.admodule.models.Gifitem;
import add.Native.com.admodule.models.InfoItem;
import add.Native.com.admodule.models.NotificationItem;
import add.Native.com.admodule.models.Photoitem;
import add.Native.com.admodule.models.RegisterItem;
import add.Native.com.admodule.models.TotalCoinsItem;
import add.Native.com.admodule.models.WithdrawItem;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddShow {

    ProgressDialog progressDlg;


    public static String getDeviceInfo(Context context) {

        String udid = "";
        if (udid.equals("")) {
            udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String serial = android.os.Build.SERIAL;
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception ex) {
            ex.getMessage();
            imei = "3481156846581195";
        }
        String version = "2.4.4";

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception ex) {

        }


        if (manufacturer == null || manufacturer.equals("")) manufacturer = "unknown";
        if (model == null || model.equals("")) model = "unknown";
        if (version == null || version.equals("")) version = "unknown";
        if (serial != null && serial.equals("")) serial = "unknown";

        return "name=" + manufacturer + "||model=" + model + "||imei=" + imei + "||version=" + version + "||udid=" + udid;
    }


    public void dissmissDialog() {
        try {

            if (progressDlg != null) {
                if (progressDlg.isShowing()) progressDlg.dismiss();
                progressDlg = null;
            }
        } catch (Exception ex) {
            progressDlg = null;
        }

    }


    public void startDialog() {

        try {
            if (progressDlg != null) {
                progressDlg.setMessage("Please Wait...");
                progressDlg.show();
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

    }


    public static final String PREFIX = "adhh" + Constants.d3;

    public void handleCall(final Context context,
                           final int hId,
                           final Map<String, String> params,
                           ErrorListner listner,
                           boolean showDialog) {

        try {
            StringBuilder builder = new StringBuilder();
            String key;
            if (params != null && params.size() > 0) {
                for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext(); ) {
                    key = iterator.next();
                    if (builder.length() > 0) {
                        builder.append("::");
                    }
                    builder.append(key + "=" + params.get(key));
                }
            }

            CallFinalApi(context, listner, hId, builder.toString(), showDialog);


        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void CallFinalApi(final Context context, final ErrorListner listner, final int hId, String payload, final boolean showDialog) {

        progressDlg = new ProgressDialog(context);
        progressDlg.setCancelable(false);
        Call<ResponseBody> callRequest;
        try {
            String session = AndroidUtils.newSession();
            payload = Security.encrypt(payload, Constants.KEY_PREFIX + session);
            String deviceInfo = AddShow.getDeviceInfo(context);
            deviceInfo = Security.encrypt(deviceInfo, Constants.KEY_PREFIX + session);
            Map<String, String> headers = new HashMap<>();
            headers.put(Constants.HEADER_1, Security.encrypt(session, Constants.SESSION_SEED).trim());

            String userToken = new StoreUserData(context).getString(Constants.HEADER_2);
            if (userToken != null && userToken.length() > 0) {
                if (hId != Constants.TAG_REGISTER && Constants.TAG_LOGIN!=hId){
                    headers.put(Constants.HEADER_2, userToken);
                }
            }
            if (Constants.TAG_TODAY_DATE == hId) {
                callRequest = AndroidUtils.callAPI(false).getDate(
                        headers,
                        AndroidUtils.toUrl(Constants.URL_TODAY_DATE),
                        new HashMap<String, String>()
                );

            } else if (Constants.TAG_ADS_ID == hId) {
                Map<String, String> params = new HashMap<>();
                params.put(Constants.APP, new StoreUserData(context).getString(Constants.APP));
                callRequest = AndroidUtils.callAPI(true).getDate(
                        headers,
                        AndroidUtils.toUrl(Constants.URL_ADS_ID),
                        params
                );

            } else {
                callRequest = AndroidUtils.callAPI(false).callData(
                        headers,
                        AndroidUtils.toUrl(getUrl(hId)),
                        payload,
                        deviceInfo
                );
            }

            if (showDialog) {
                startDialog();

            }
            callRequest.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (showDialog) dissmissDialog();
                    String resp = null;
                    try {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            resp = responseBody.string();
                        }

                        if (resp != null && resp.length() > 0) {
                            if (hId == Constants.TAG_ADS_ID) {
                                resp = Security.decodeString(resp);
                            } else if (Constants.TAG_TODAY_DATE != hId) {
                                resp = Security.decrypt(resp, Constants.RESPONSE_KEY);
                            }

                            handleResponse(context, hId, resp, listner);
                        } else listner.onFailed("Error");

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        listner.onFailed(ex.getMessage());
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (showDialog) dissmissDialog();
                    listner.onFailed(t.getMessage());
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    private void handleResponse(Context context, int hId, String resp,
                                ErrorListner listner) {
        try {
            Gson gson = new Gson();

            if (hId == Constants.TAG_REGISTER) {

                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {

                        if (item.getData().getStatus().equals("1")) {

                            StoreUserData user = new StoreUserData(context);
                            user.setString(Constants.HEADER_2, item.getData().getToken());
                            user.setString(Constants.USERID, item.getData().getData().getUserId());
                            user.setString(Constants.NAME, item.getData().getData().getName());
                            user.setString(Constants.EMAIL, item.getData().getData().getUserId());
                            listner.onLoaded(item);

                        } else listner.onFailed(item.getMsg());

                    } else listner.onFailed(item.getMsg());

                }

            } else if (hId == Constants.TAG_LOGIN) {
                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {

                        StoreUserData user = new StoreUserData(context);
                        user.setString(Constants.HEADER_2, item.getData().getToken());
                        user.setString(Constants.USERID, item.getData().getData().getUserId());
                        user.setString(Constants.NAME, item.getData().getData().getName());
                        user.setString(Constants.EMAIL, item.getData().getData().getUserId());
                        listner.onLoaded(item);


                    } else listner.onFailed(item.getMsg());

                }

            } else if (hId == Constants.TAG_COIN_HISTORY) {
                CoinHistoryItem item = gson.fromJson(resp, CoinHistoryItem.class);
                if (item != null) {
                    if (item.getData() != null) {

                        listner.onLoaded(item);


                    } else listner.onFailed("");

                }
            } else if (hId == Constants.TAG_TOTAL_COINS) {
                TotalCoinsItem item = gson.fromJson(resp, TotalCoinsItem.class);
                if (item != null) {
                    listner.onLoaded(item);

                } else listner.onFailed("");

            } else if (hId == Constants.TAG_WITHDRAW_HISTORY) {
                WithdrawItem item = gson.fromJson(resp, WithdrawItem.class);
                if (item != null) {
                    if (item.getData() != null) {

                        listner.onLoaded(item);

                    } else listner.onFailed(item.getMsg());

                }
            } else if (hId == Constants.TAG_EDIT_PROFILE) {
                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("Error");

                }
            } else if (hId == Constants.TAG_ADD_REFERRAL) {
                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("Error");

                }
            } else if (hId == Constants.TAG_FORGOT_PASSWORD) {
                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("Error");

                }
            } else if (hId == Constants.TAG_MAKE_REQUEST) {
                InfoItem item = gson.fromJson(resp, InfoItem.class);
                if (item != null && "1".equals(item.getStatus())) {

                    listner.onLoaded(item);

                } else listner.onFailed(item != null ? item.getMsg() : "Error");
            } else if (hId == Constants.TAG_CHANGE_PASSWORD) {
                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("Error");

                }
            } else if (hId == Constants.TAG_DAILY_CHECKIN) {
                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("Error");

                }
            } else if (hId == Constants.TAG_ADD_REWARDS) {
                InfoItem item = gson.fromJson(resp, InfoItem.class);
                if (item != null) {

                    listner.onLoaded(item);

                } else listner.onFailed("Error");
            }
            else if (hId == Constants.TAG_REFERRAL_LIST) {
                RegisterItem item = gson.fromJson(resp, RegisterItem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("Error");

                }
            } else if (hId == Constants.TAG_NOTIFICATIONS) {
                NotificationItem item = gson.fromJson(resp, NotificationItem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("");

                }
            } else if (hId == Constants.TAG_GIF) {
                Gifitem item = gson.fromJson(resp, Gifitem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("");

                }
            } else if (hId == Constants.TAG_PHOTO) {
                Photoitem item = gson.fromJson(resp, Photoitem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("");

                }
            }else if (hId == Constants.TAG_VIDEO) {
                Gifitem item = gson.fromJson(resp, Gifitem.class);
                if (item != null) {
                    if (item.getData() != null) {


                        listner.onLoaded(item);


                    } else listner.onFailed("");

                }
            }
            else if (hId == Constants.TAG_Refferalstatus) {

                listner.onLoaded(resp);

            } else if (hId == Constants.TAG_TODAY_DATE) {

                listner.onLoaded(resp);

            } else if (hId == Constants.TAG_ADS_ID) {
                StoreUserData data = new StoreUserData(context);
                data.setString(Constants.AD_ID, resp);
                listner.onLoaded("Success");

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            listner.onFailed("Error : " + ex.getMessage());
        }


    }

    private byte[] getUrl(int hId) {
        byte[] url = new byte[0];
        switch (hId) {
            case Constants.TAG_LOGIN:
                url = Constants.URL_LOGIN;
                break;
            case Constants.TAG_REGISTER:
                url = Constants.URL_REGISTER;
                break;
            case Constants.TAG_COIN_HISTORY:
                url = Constants.URL_COIN_HISTORY;
                break;
            case Constants.TAG_TOTAL_COINS:
                url = Constants.URL_TOTAL_COINS;
                break;
            case Constants.TAG_WITHDRAW_HISTORY:
                url = Constants.URL_WITHDRAW_HISTORY;
                break;
            case Constants.TAG_EDIT_PROFILE:
                url = Constants.URL_EDIT_PROFILE;
                break;
            case Constants.TAG_ADD_REFERRAL:
                url = Constants.URL_ADD_REFERRAL;
                break;
            case Constants.TAG_FORGOT_PASSWORD:
                url = Constants.URL_FORGOT_PASSWORD;
                break;
            case Constants.TAG_MAKE_REQUEST:
                url = Constants.URL_MAKE_REQUEST;
                break;
            case Constants.TAG_CHANGE_PASSWORD:
                url = Constants.URL_CHANGE_PASSWORD;
                break;
            case Constants.TAG_DAILY_CHECKIN:
                url = Constants.URL_DAILY_CHECKIN;
                break;
            case Constants.TAG_ADD_REWARDS:
                url = Constants.URL_ADD_REWARDS;
                break;
            case Constants.TAG_REFERRAL_LIST:
                url = Constants.URL_REFERRAL_LIST;
                break;
            case Constants.TAG_TODAY_DATE:
                url = Constants.URL_TODAY_DATE;
                break;
            case Constants.TAG_ADS_ID:
                url = Constants.URL_ADS_ID;
                break;
            case Constants.TAG_NOTIFICATIONS:
                url = Constants.URL_NOTIFICATIONS;
                break;
            case Constants.TAG_GIF:
                url = Constants.URL_GIF;
                break;
            case Constants.TAG_PHOTO:
                url = Constants.URL_PHOTO;
                break;
            case Constants.TAG_VIDEO:
                url = Constants.URL_VIDEO;
                break;
            case Constants.TAG_Refferalstatus:
                url = Constants.URL_REFFERAL_STATUS;
                break;
        }
        return url;
    }
}
