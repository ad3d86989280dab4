/*
 * Builds OrderNewUsecase for Dagger from a TwApiInterface provider kept as its sole field.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderNewUsecase_Factory implements Factory<OrderNewUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public OrderNewUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderNewUsecase get() {
    // No reuse: each call constructs a fresh use case around the provider's answer.
    return new OrderNewUsecase(apiProvider.get());
  }

  public static Factory<OrderNewUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new OrderNewUsecase_Factory(apiProvider);
  }
}
