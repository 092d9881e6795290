/*
 * Stand-in for the Facebook SDK's LoginResult, which cannot be had from Maven Central. Here it
 * holds the AccessToken of a successful sign-in of the local profile.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
