/*
 * Dagger factory that supplies a SignupPresenter built by SignupModule from a SignupInteractor.
 * Each get() asks the interactor provider for a value, calls the module and fails on a null
 * result.
 */
package com.pelnenex.sdk.ui.signup.di;

import com.pelnenex.sdk.ui.signup.SignupInteractor;
import com.pelnenex.sdk.ui.signup.SignupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignupModule_ProvideSignupPresenterFactory implements Factory<SignupPresenter> {
  private final SignupModule module;

  private final Provider<SignupInteractor> interactorProvider;

  public SignupModule_ProvideSignupPresenterFactory(
      SignupModule module, Provider<SignupInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SignupPresenter get() {
    return Preconditions.checkNotNull(
        module.provideSignupPresenter(interactorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignupModule_ProvideSignupPresenterFactory create(
      SignupModule module, Provider<SignupInteractor> interactorProvider) {
    return new SignupModule_ProvideSignupPresenterFactory(module, interactorProvider);
  }

  /**
   * Same construction as get(), but the interactor is passed in directly instead of coming from a
   * provider.
   */
  public static SignupPresenter proxyProvideSignupPresenter(
      SignupModule instance, SignupInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.provideSignupPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
