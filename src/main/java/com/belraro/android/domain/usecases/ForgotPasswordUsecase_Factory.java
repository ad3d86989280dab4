/*
 * Builds ForgotPasswordUsecase on demand for Dagger; the TwApiInterface provider passed to create
 * is kept and read only when get runs.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordUsecase_Factory implements Factory<ForgotPasswordUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public ForgotPasswordUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ForgotPasswordUsecase get() {
    // Each call returns a distinct ForgotPasswordUsecase; no instance is held by the factory.
    return new ForgotPasswordUsecase(apiProvider.get());
  }

  public static Factory<ForgotPasswordUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new ForgotPasswordUsecase_Factory(apiProvider);
  }
}
