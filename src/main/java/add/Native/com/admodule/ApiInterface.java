/*
 * Retrofit calls with no fixed path: each takes its address through @Url and its headers as a map.
 * getDate sends params as a query string, while callData posts a form with the two fields data and
 * device.
 */
package add.Native.com.admodule;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET
    Call<ResponseBody> getDate(@HeaderMap Map<String, String> headers,
                               @Url String url,
                               @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> callData(@HeaderMap Map<String, String> headers,
                                @Url String url,
                                @Field("data") String payload,
                                @Field("device") String deviceInfo);
}
