/*
 * Wraps the Facebook SDK for login and profile lookups. The constructor initializes the SDK and
 * logs the app's signing key hash. One initViews overload wires a LoginButton and the other starts
 * a LoginManager login at once. Both create the CallbackManager that the host must feed through
 * onActivityResult, and both send results to faceBookListener. getUserDetails batches a profile
 * request and a friends request and logs out when the batch completes. The trackers only log token
 * and profile changes.
 */
package com.news.earnmoney.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.news.earnmoney.app.activity.MainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookUtils {
    private static final String TAG = FacebookUtils.class.getSimpleName();

    /**
     * None of the callbacks below is null-checked before use, so faceBookListener must be set
     * before any login or Graph result arrives.
     */
    public interface FaceBookListener {
        void onLoginSuccess(LoginResult loginResult);
        void onLoginCancel();
        void onLoginError(FacebookException e);
        void onFriendsInfo(JSONArray jsonArray);
        void onUserInfo(JSONObject jsonObject);
    }

    private Context context;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    /**
     * A snapshot taken in startFacebookTracking; the token tracker only logs and does not update
     * it.
     */
    private AccessToken accessToken;
    private Profile profile;



    /**
     * Created only by initViews; onActivityResult throws a NullPointerException if neither
     * overload has run.
     */
    private CallbackManager callbackManager;

    public FaceBookListener faceBookListener;

    public void setFaceBookListener(FaceBookListener faceBookListener) {
        this.faceBookListener = faceBookListener;
    }

    public FacebookUtils(Context context) {
        this.context = context;
        // The SDK is initialized before activateApp and before any other SDK call in this class.
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
        getHashKey();

    }


    /**
     * Only registers the callback on the button; login starts when the user taps it.
     */
    public void initViews(LoginButton loginButton, MainActivity mainActivity) {

        callbackManager = CallbackManager.Factory.create();


        // The list holds one element, the whole comma-separated string, not three separate
        // permission names.
        loginButton.setReadPermissions(Arrays.asList(
                "public_profile, email, user_friends"));

        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                faceBookListener.onLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                faceBookListener.onLoginCancel();
            }

            @Override
            public void onError(FacebookException exception) {
                faceBookListener.onLoginError(exception);
            }
        });

        startFacebookTracking();
        getHashKey();
    }

    /**
     * A non-null activity wins; otherwise the login is launched from the fragment. The callback is
     * registered after login starts, which works because the result arrives later through
     * onActivityResult.
     */
    public void initViews(FragmentActivity activity,
                          Fragment fragment) {
        callbackManager = CallbackManager.Factory.create();

        if (activity != null) {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(
                    "public_profile, email, user_friends"));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList(
                    "public_profile, email, user_friends"));
        }

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                faceBookListener.onLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                faceBookListener.onLoginCancel();
            }

            @Override
            public void onError(FacebookException e) {
                // An authorization error while a token exists logs the user out before the
                // listener hears of the error, so the old session does not carry over.
                if (e instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
                faceBookListener.onLoginError(e);
            }
        });

        startFacebookTracking();
    }

    /**
     * Computes a SHA digest of each signing certificate and logs it Base64-encoded. Base64.DEFAULT
     * adds a trailing newline. Lookup and algorithm failures are silently ignored.
     */
    private void getHashKey() {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sKeyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);

                Log.d("KeyHash:", sKeyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * The profile request asks for id, name, gender and email, and the friends request asks only
     * for uid. Each result goes to its own listener method, which may receive null if that request
     * fails. Logout runs once the whole batch has completed.
     */
    public void getUserDetails(AccessToken accessToken) {
        Bundle parameters = new Bundle();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                faceBookListener.onUserInfo(jsonObject);
            }
        });
        parameters.putString("fields", "id,name,gender,email");
        request.setParameters(parameters);

        GraphRequest friendsRequest = GraphRequest.newMyFriendsRequest(accessToken, new GraphRequest.GraphJSONArrayCallback() {
            @Override
            public void onCompleted(JSONArray objects, GraphResponse response) {
                faceBookListener.onFriendsInfo(objects);
            }
        });

        Bundle friendsParameters = new Bundle();
        friendsParameters.putString("fields", "uid");
        friendsRequest.setParameters(friendsParameters);

        GraphRequestBatch requestBatch = new GraphRequestBatch(
                request, friendsRequest);

        requestBatch.addCallback(new GraphRequestBatch.Callback() {

            @Override
            public void onBatchCompleted(GraphRequestBatch batch) {
                LoginManager.getInstance().logOut();

            }
        });
        requestBatch.executeAsync();
    }

    /**
     * The host screen must forward its onActivityResult here for login results to reach the
     * registered callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Earlier trackers are stopped first so repeated calls do not leave several running; the new
     * trackers begin tracking as soon as they are constructed.
     */
    public void startFacebookTracking() {
        if (accessTokenTracker != null) accessTokenTracker.stopTracking();
        if (profileTracker != null) profileTracker.stopTracking();

        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                Log.d(TAG, "onCurrentAccessTokenChanged : " + (oldAccessToken != null) + "\n" + (currentAccessToken != null));

            }
        };

        accessToken = AccessToken.getCurrentAccessToken();

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                Log.d(TAG, "onCurrentProfileChanged : " + (oldProfile == null ? "" : oldProfile.toString()) + " : " + (currentProfile == null ? "" : currentProfile.toString()));
            }
        };
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Throws a NullPointerException if startFacebookTracking has never run.
     */
    public void stopTrackingAccessToken() {
        accessTokenTracker.stopTracking();
    }

    public void stopTrackingProfile() {
        profileTracker.stopTracking();
    }

}
