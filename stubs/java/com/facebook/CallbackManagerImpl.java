/*
 * Part of the Facebook SDK stand-in (the real SDK cannot be had from Maven Central): the
 * CallbackManager that Factory.create() gives. It answers only the login request code, and only
 * once LoginManager or LoginButton registered a callback: RESULT_OK signs in the local profile (a
 * new current AccessToken with random token text) and calls onSuccess, RESULT_CANCELED calls
 * onCancel, any other result calls onError.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.UUID;

public final class CallbackManagerImpl implements CallbackManager {

    public static final int LOGIN_REQUEST_CODE = 0xFB01;

    private FacebookCallback<LoginResult> loginCallback;

    CallbackManagerImpl() {
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            // This stub ignores data. The Facebook SDK reads the token from the result Intent.
            AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), LocalProfile.id());
            AccessToken.setCurrentAccessToken(accessToken);
            loginCallback.onSuccess(new LoginResult(accessToken));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else {
            loginCallback.onError(new FacebookException("Login ended with result code " + resultCode));
        }
        return true;
    }
}
