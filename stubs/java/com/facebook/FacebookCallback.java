/*
 * Stand-in for the Facebook SDK's FacebookCallback, which cannot be had from Maven Central. Here
 * it is the same result callback; the stand-in login calls it on the main thread.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
