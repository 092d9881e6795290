/*
 * Stand-in for the Facebook SDK's AccessToken, which cannot be had from Maven Central. Here a
 * token holds only its text and the signed-in user's id. The current token lives in memory; a
 * change of it is posted to the AccessTokenTrackers that are tracking.
 */
package com.facebook;

public final class AccessToken {

    /**
     * This stub keeps the token in memory only. The Facebook SDK persists the current token.
     */
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken = currentAccessToken;
        currentAccessToken = accessToken;
        if (oldAccessToken != accessToken) {
            AccessTokenTracker.postChange(oldAccessToken, accessToken);
        }
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
