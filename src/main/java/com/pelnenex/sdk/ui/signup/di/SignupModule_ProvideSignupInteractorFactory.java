/*
 * Dagger factory that supplies a SignupInteractor by asking SignupModule to build one from a
 * RestService and a RequestInterceptor. Each get() pulls fresh values from both providers and
 * calls the module method again. Any reuse of one instance must therefore come from whatever wraps
 * this factory. A null from the module fails with the given message.
 */
package com.pelnenex.sdk.ui.signup.di;

import com.pelnenex.sdk.network.RequestInterceptor;
import com.pelnenex.sdk.network.RestService;
import com.pelnenex.sdk.ui.signup.SignupInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupModule_ProvideSignupInteractorFactory implements Factory<SignupInteractor> {
  private final SignupModule module;

  private final Provider<RestService> restServiceProvider;

  private final Provider<RequestInterceptor> interceptorProvider;

  public SignupModule_ProvideSignupInteractorFactory(
      SignupModule module,
      Provider<RestService> restServiceProvider,
      Provider<RequestInterceptor> interceptorProvider) {
    this.module = module;
    this.restServiceProvider = restServiceProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public SignupInteractor get() {
    // checkNotNull turns a null from the module into a NullPointerException here, rather than
    // letting it reach the code that injects the interactor.
    return Preconditions.checkNotNull(
        module.provideSignupInteractor(restServiceProvider.get(), interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignupModule_ProvideSignupInteractorFactory create(
      SignupModule module,
      Provider<RestService> restServiceProvider,
      Provider<RequestInterceptor> interceptorProvider) {
    return new SignupModule_ProvideSignupInteractorFactory(
        module, restServiceProvider, interceptorProvider);
  }

  /**
   * Calls the module directly with arguments already built, bypassing the providers, and keeps the
   * same null check as get().
   */
  public static SignupInteractor proxyProvideSignupInteractor(
      SignupModule instance, RestService restService, RequestInterceptor interceptor) {
    return Preconditions.checkNotNull(
        instance.provideSignupInteractor(restService, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
