/*
 * Declares the single sign-up endpoint and builds a Retrofit client whose calls carry the config
 * headers and whose callbacks run on the main thread.
 */
package com.pelnenex.sdk.network;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestService {
    @POST("signup")
    Call<Void> signup(@Query("msisdn") String msisdn);

    static RestService create(String baseUrl, RequestInterceptor interceptor) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(RestService.class);
    }
}
