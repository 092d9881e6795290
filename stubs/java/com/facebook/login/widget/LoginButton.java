/*
 * Stand-in for the Facebook SDK's LoginButton, which cannot be had from Maven Central. Here it is
 * a plain Button whose registerCallback registers with the CallbackManager as LoginManager does.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    /**
     * This stub ignores the permissions, unlike the Facebook SDK.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }
}
