/*
 * Turns a TwApiInterface provider into CategoriesUsecase objects for Dagger; create is the static
 * entry point that builds the factory.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoriesUsecase_Factory implements Factory<CategoriesUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public CategoriesUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CategoriesUsecase get() {
    // A new CategoriesUsecase is made on every get, never reused.
    return new CategoriesUsecase(apiProvider.get());
  }

  public static Factory<CategoriesUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new CategoriesUsecase_Factory(apiProvider);
  }
}
