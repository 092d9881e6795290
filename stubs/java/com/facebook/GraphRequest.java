/*
 * Stand-in for the Facebook SDK's GraphRequest, which cannot be had from Maven Central. Here no
 * request leaves the device: a "me" request answers the local profile as {id, name, email}, and a
 * "my friends" request answers an empty array. Requests run through GraphRequestBatch.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final GraphJSONObjectCallback objectCallback;
    private final GraphJSONArrayCallback arrayCallback;

    private GraphRequest(GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        this.objectCallback = objectCallback;
        this.arrayCallback = arrayCallback;
    }

    /**
     * This stub ignores the token. The Facebook SDK sends it with the request.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(null, callback);
    }

    public void setParameters(Bundle parameters) {
        // The local profile answers with all of its fields, whatever fields are asked for.
    }

    void run() {
        GraphResponse response = new GraphResponse();
        if (objectCallback != null) {
            objectCallback.onCompleted(LocalProfile.toJson(), response);
        }
        if (arrayCallback != null) {
            arrayCallback.onCompleted(new JSONArray(), response);
        }
    }
}
