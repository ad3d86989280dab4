/*
 * Provides the ApiDef binding: each get() takes a Retrofit from its provider, passes it to
 * DataModule.provideTWApi and throws NullPointerException if the result is null. It caches nothing
 * itself; the component's DoubleCheck wrapper makes sure provideTWApi runs only once per
 * component.
 */
package com.belraro.android.di;

import com.belraro.android.data.ApiDef;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideTWApiFactory implements Factory<ApiDef> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideTWApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiDef get() {
    return Preconditions.checkNotNull(
        module.provideTWApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiDef> create(DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideTWApiFactory(module, retrofitProvider);
  }
}
