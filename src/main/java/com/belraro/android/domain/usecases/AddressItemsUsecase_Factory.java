/*
 * Builds AddressItemsUsecase for Dagger, pulling its TwApiInterface from the provider that create
 * or the constructor stores.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressItemsUsecase_Factory implements Factory<AddressItemsUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public AddressItemsUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AddressItemsUsecase get() {
    // The provider is asked again on every call, and a fresh use case is made each time.
    return new AddressItemsUsecase(apiProvider.get());
  }

  public static Factory<AddressItemsUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new AddressItemsUsecase_Factory(apiProvider);
  }
}
