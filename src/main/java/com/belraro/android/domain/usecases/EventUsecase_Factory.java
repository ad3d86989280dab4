/*
 * Dagger factory that creates EventUsecase, handing it the TwApiInterface obtained from the stored
 * provider.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventUsecase_Factory implements Factory<EventUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public EventUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EventUsecase get() {
    // The provider is read here, when get runs, not when the factory is built.
    return new EventUsecase(apiProvider.get());
  }

  public static Factory<EventUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new EventUsecase_Factory(apiProvider);
  }
}
