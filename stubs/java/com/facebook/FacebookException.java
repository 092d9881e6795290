/*
 * Stand-in for the Facebook SDK's FacebookException, which cannot be had from Maven Central. Here
 * it is the same unchecked error that a login callback's onError receives.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
