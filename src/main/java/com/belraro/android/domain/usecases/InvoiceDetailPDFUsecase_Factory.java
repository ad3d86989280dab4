/*
 * Dagger factory for InvoiceDetailPDFUsecase that stores a TwApiInterface provider and builds one
 * use case per get call from it.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceDetailPDFUsecase_Factory implements Factory<InvoiceDetailPDFUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public InvoiceDetailPDFUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InvoiceDetailPDFUsecase get() {
    // Reading the provider here means its current result is used, not one captured when the
    // factory was made.
    return new InvoiceDetailPDFUsecase(apiProvider.get());
  }

  public static Factory<InvoiceDetailPDFUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new InvoiceDetailPDFUsecase_Factory(apiProvider);
  }
}
