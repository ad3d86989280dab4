/*
 * Dagger factory for OrderDetailPDFUsecase: it holds the TwApiInterface provider given at
 * construction or via create.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPDFUsecase_Factory implements Factory<OrderDetailPDFUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public OrderDetailPDFUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderDetailPDFUsecase get() {
    // Reads that provider at call time and returns a newly built use case, so repeated calls never
    // hand back the same object.
    return new OrderDetailPDFUsecase(apiProvider.get());
  }

  public static Factory<OrderDetailPDFUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new OrderDetailPDFUsecase_Factory(apiProvider);
  }
}
