/*
 * Typed getters and setters over one private SharedPreferences file named by PREFS. Every instance
 * opens that same file, so a value written through one instance is read back through another.
 */
package add.Native.com.admodule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store. Unset values read as "", 0 and false.
 */
public class StoreUserData {

    private static final String PREFS = "user_data";
    private final SharedPreferences preferences;

    public StoreUserData(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a getString
        // right after this sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Clears through the given context but by the same file name, so every key written by any
     * instance is removed.
     */
    public void clearData(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
