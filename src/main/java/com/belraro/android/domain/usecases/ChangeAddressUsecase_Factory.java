/*
 * Dagger factory for ChangeAddressUsecase; it keeps the TwApiInterface provider and does not read
 * from it until get is called.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeAddressUsecase_Factory implements Factory<ChangeAddressUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public ChangeAddressUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangeAddressUsecase get() {
    // Reads the provider at call time, then wraps the result in a new use case.
    return new ChangeAddressUsecase(apiProvider.get());
  }

  public static Factory<ChangeAddressUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new ChangeAddressUsecase_Factory(apiProvider);
  }
}
