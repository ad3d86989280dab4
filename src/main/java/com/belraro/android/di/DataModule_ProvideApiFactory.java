/*
 * Provides the TwApiInterface binding: each get() takes an ApiDef from its provider, passes it to
 * DataModule.provideApi and throws NullPointerException if the result is null. It keeps no cache
 * of its own; the component wraps it in DoubleCheck, so provideApi runs only once per component.
 */
package com.belraro.android.di;

import com.belraro.android.data.ApiDef;
import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideApiFactory implements Factory<TwApiInterface> {
  private final DataModule module;

  private final Provider<ApiDef> apiDefProvider;

  public DataModule_ProvideApiFactory(DataModule module, Provider<ApiDef> apiDefProvider) {
    this.module = module;
    this.apiDefProvider = apiDefProvider;
  }

  @Override
  public TwApiInterface get() {
    return Preconditions.checkNotNull(
        module.provideApi(apiDefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TwApiInterface> create(DataModule module, Provider<ApiDef> apiDefProvider) {
    return new DataModule_ProvideApiFactory(module, apiDefProvider);
  }
}
