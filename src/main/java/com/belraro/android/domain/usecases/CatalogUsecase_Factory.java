/*
 * Dagger factory that supplies CatalogUsecase instances, each constructed around the
 * TwApiInterface the stored provider returns.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogUsecase_Factory implements Factory<CatalogUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public CatalogUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CatalogUsecase get() {
    // Caching, if any, belongs to the caller; this get always constructs anew.
    return new CatalogUsecase(apiProvider.get());
  }

  public static Factory<CatalogUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new CatalogUsecase_Factory(apiProvider);
  }
}
