/*
 * Dagger module that wires the sign-up screen: the interactor is built from the REST service and
 * the presenter from the interactor. The activity calls the generated factories directly.
 */
package com.pelnenex.sdk.ui.signup.di;

import com.pelnenex.sdk.network.RequestInterceptor;
import com.pelnenex.sdk.network.RestService;
import com.pelnenex.sdk.ui.signup.SignupInteractor;
import com.pelnenex.sdk.ui.signup.SignupPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SignupModule {
    @Provides
    SignupInteractor provideSignupInteractor(RestService restService, RequestInterceptor interceptor) {
        return new SignupInteractor(restService);
    }

    @Provides
    SignupPresenter provideSignupPresenter(SignupInteractor interactor) {
        return new SignupPresenter(interactor);
    }
}
