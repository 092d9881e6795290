/*
 * Stand-in for the Facebook SDK's LoginManager, which cannot be had from Maven Central. Here the
 * login screen always signs in the local profile: for a fragment, RESULT_OK comes back later on
 * the main looper through the fragment's onActivityResult, as a real login screen's result does
 * (the app hands it on to its CallbackManager); for an activity, it goes straight to the
 * CallbackManager last registered. Logging out clears the current AccessToken.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static LoginManager instance;

    private CallbackManagerImpl callbackManager;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * This stub ignores the permissions. The Facebook SDK asks the user for them.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callbackManager != null) {
                    callbackManager.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                            Activity.RESULT_OK, new Intent());
                }
            }
        });
    }

    public void logInWithReadPermissions(final Fragment fragment, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                            Activity.RESULT_OK, new Intent());
                }
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use CallbackManager.Factory.create()");
        }
        this.callbackManager = (CallbackManagerImpl) callbackManager;
        this.callbackManager.registerLoginCallback(callback);
    }

    public void logOut() {
        // This stub clears only the token. The Facebook SDK also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
