package add.Native.com.admodule;

import java.nio.charset.Charset;
import java.util.UUID;

import retrofit2.Retrofit;

public class AndroidUtils {

    /** System properties that point the app at its backend; the second serves the ad id. */
    public static final String BASE_URL_PROPERTY = "admodule.base_url";
    public static final String BASE_URL_1_PROPERTY = "admodule.base_url_1";
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /** A new session for each call; the payload key is built from it. */
    public static String newSession() {
        return UUID.randomUUID().toString();
    }

    /**
     * "second" picks admodule.base_url_1, falling back to admodule.base_url and then to the
     * default. Retrofit rejects a base URL whose path lacks a trailing slash.
     */
    public static ApiInterface callAPI(boolean second) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (second) {
            baseUrl = System.getProperty(BASE_URL_1_PROPERTY, baseUrl);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .build()
                .create(ApiInterface.class);
    }

    /**
     * Malformed UTF-8 bytes become replacement characters rather than failing.
     */
    public static String toUrl(byte[] url) {
        return new String(url, Charset.forName("UTF-8"));
    }
}
