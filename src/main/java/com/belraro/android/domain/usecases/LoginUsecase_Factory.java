/*
 * Creates LoginUsecase instances for Dagger from a stored TwApiInterface provider.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUsecase_Factory implements Factory<LoginUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public LoginUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginUsecase get() {
    // Every get asks the provider once and constructs one new LoginUsecase from the answer;
    // nothing is kept between calls.
    return new LoginUsecase(apiProvider.get());
  }

  public static Factory<LoginUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new LoginUsecase_Factory(apiProvider);
  }
}
