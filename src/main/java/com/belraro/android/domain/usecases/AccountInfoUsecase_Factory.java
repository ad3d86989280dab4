/*
 * Dagger factory for AccountInfoUsecase: create wraps a TwApiInterface provider, and get builds
 * the use case from whatever that provider returns.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoUsecase_Factory implements Factory<AccountInfoUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public AccountInfoUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountInfoUsecase get() {
    // Nothing is cached here, so each get call yields a new use case.
    return new AccountInfoUsecase(apiProvider.get());
  }

  public static Factory<AccountInfoUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new AccountInfoUsecase_Factory(apiProvider);
  }
}
