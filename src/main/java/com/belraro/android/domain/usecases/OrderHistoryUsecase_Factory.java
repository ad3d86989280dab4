/*
 * Dagger factory producing OrderHistoryUsecase; the stored TwApiInterface provider is its only
 * state.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryUsecase_Factory implements Factory<OrderHistoryUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public OrderHistoryUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderHistoryUsecase get() {
    // The provider is queried on each call, and its result goes straight into a new
    // OrderHistoryUsecase.
    return new OrderHistoryUsecase(apiProvider.get());
  }

  public static Factory<OrderHistoryUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new OrderHistoryUsecase_Factory(apiProvider);
  }
}
