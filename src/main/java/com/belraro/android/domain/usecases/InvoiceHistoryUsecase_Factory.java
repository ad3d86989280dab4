/*
 * Dagger factory whose create method wraps a TwApiInterface provider and whose get turns it into a
 * new InvoiceHistoryUsecase.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceHistoryUsecase_Factory implements Factory<InvoiceHistoryUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public InvoiceHistoryUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InvoiceHistoryUsecase get() {
    // The API dependency is resolved only here, at call time, so building the factory does not
    // touch it.
    return new InvoiceHistoryUsecase(apiProvider.get());
  }

  public static Factory<InvoiceHistoryUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new InvoiceHistoryUsecase_Factory(apiProvider);
  }
}
