/*
 * Stand-in for the Facebook SDK's FacebookAuthorizationException, which cannot be had from Maven
 * Central. Here it is the authorization kind of FacebookException that the app tests for.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
