/*
 * Stamps every outgoing request with seven header values read from the shared config at the moment
 * the request is sent, so later changes to the config show up on later calls.
 */
package com.pelnenex.sdk.network;

import com.pelnenex.sdk.SdkConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    private final SdkConfig config;

    public RequestInterceptor(SdkConfig config) {
        this.config = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // OkHttp refuses a null header value, so each of these seven fields needs a value before a
        // request runs.
        return chain.proceed(chain.request().newBuilder()
                .header("app_id", config.appId)
                .header("user_id", config.userId)
                .header("org_id", config.orgId)
                .header("service_id", config.serviceId)
                .header("flow_name", config.flowName)
                .header("username", config.username)
                .header("password", config.password)
                .build());
    }
}
