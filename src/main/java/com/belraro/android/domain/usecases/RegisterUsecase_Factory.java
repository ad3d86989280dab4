/*
 * Dagger factory for RegisterUsecase; create and the constructor both just store the
 * TwApiInterface provider.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterUsecase_Factory implements Factory<RegisterUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public RegisterUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterUsecase get() {
    // Resolving the API here puts it off until a RegisterUsecase is actually requested.
    return new RegisterUsecase(apiProvider.get());
  }

  public static Factory<RegisterUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new RegisterUsecase_Factory(apiProvider);
  }
}
