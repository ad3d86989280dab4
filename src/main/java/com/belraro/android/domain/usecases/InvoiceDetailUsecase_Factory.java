/*
 * Supplies InvoiceDetailUsecase objects to Dagger, each built around the TwApiInterface the kept
 * provider yields.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceDetailUsecase_Factory implements Factory<InvoiceDetailUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public InvoiceDetailUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InvoiceDetailUsecase get() {
    // get does no caching: two calls give two separate use cases, each holding what the provider
    // returned on that call.
    return new InvoiceDetailUsecase(apiProvider.get());
  }

  public static Factory<InvoiceDetailUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new InvoiceDetailUsecase_Factory(apiProvider);
  }
}
