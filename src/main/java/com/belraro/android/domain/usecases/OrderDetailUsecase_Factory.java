/*
 * Supplies OrderDetailUsecase to Dagger by wrapping a TwApiInterface provider and constructing the
 * use case on demand.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailUsecase_Factory implements Factory<OrderDetailUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public OrderDetailUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderDetailUsecase get() {
    // One new OrderDetailUsecase per call, built from the provider's current result.
    return new OrderDetailUsecase(apiProvider.get());
  }

  public static Factory<OrderDetailUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new OrderDetailUsecase_Factory(apiProvider);
  }
}
