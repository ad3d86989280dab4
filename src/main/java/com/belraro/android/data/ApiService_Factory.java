/*
 * Supplies ApiService objects: each get() takes an ApiDef from the held provider and wraps it in a
 * new ApiService, and create() simply calls the constructor.
 */
package com.belraro.android.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiService_Factory implements Factory<ApiService> {
  private final Provider<ApiDef> apiDefProvider;

  public ApiService_Factory(Provider<ApiDef> apiDefProvider) {
    this.apiDefProvider = apiDefProvider;
  }

  @Override
  public ApiService get() {
    return new ApiService(apiDefProvider.get());
  }

  public static Factory<ApiService> create(Provider<ApiDef> apiDefProvider) {
    return new ApiService_Factory(apiDefProvider);
  }
}
