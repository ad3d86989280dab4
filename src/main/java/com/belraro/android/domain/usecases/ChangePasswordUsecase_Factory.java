/*
 * Supplies ChangePasswordUsecase to Dagger: the constructor holds a TwApiInterface provider, and
 * each get turns one provider result into one new use case.
 */
package com.belraro.android.domain.usecases;

import com.belraro.android.data.TwApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordUsecase_Factory implements Factory<ChangePasswordUsecase> {
  private final Provider<TwApiInterface> apiProvider;

  public ChangePasswordUsecase_Factory(Provider<TwApiInterface> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChangePasswordUsecase get() {
    // Whether the API object is shared depends on the provider, not on this class.
    return new ChangePasswordUsecase(apiProvider.get());
  }

  public static Factory<ChangePasswordUsecase> create(Provider<TwApiInterface> apiProvider) {
    return new ChangePasswordUsecase_Factory(apiProvider);
  }
}
