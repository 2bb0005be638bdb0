/*
 * Sends the sign-up request asynchronously and hands the outcome to the caller's Retrofit
 * callback.
 */
package com.pelnenex.sdk.ui.signup;

import com.pelnenex.sdk.network.RestService;

import retrofit2.Callback;

public class SignupInteractor {
    private final RestService restService;

    public SignupInteractor(RestService restService) {
        this.restService = restService;
    }

    void signup(String msisdn, Callback<Void> callback) {
        restService.signup(msisdn).enqueue(callback);
    }
}
