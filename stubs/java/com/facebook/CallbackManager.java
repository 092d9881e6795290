/*
 * Stand-in for the Facebook SDK's CallbackManager, which cannot be had from Maven Central. Here it
 * is the same interface: activity results are handed to it, and Factory.create() gives the
 * stand-in implementation that turns the login screen's result into a signed-in local profile.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
