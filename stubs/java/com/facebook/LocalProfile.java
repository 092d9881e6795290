/*
 * Part of the Facebook SDK stand-in (the real SDK, which cannot be had from Maven Central, has no
 * such class). It is the local profile that the stand-in signs in: id, name and email come from
 * the system properties "facebook.profile.id", "facebook.profile.name" and
 * "facebook.profile.email", with test defaults.
 */
package com.facebook;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class LocalProfile {

    private LocalProfile() {
    }

    static String id() {
        return System.getProperty("facebook.profile.id", "100000000000001");
    }

    static JSONObject toJson() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("id", id());
        fields.put("name", System.getProperty("facebook.profile.name", "Test User"));
        fields.put("email", System.getProperty("facebook.profile.email", "test.user@example.com"));
        return new JSONObject(fields);
    }
}
