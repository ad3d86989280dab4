/*
 * Dagger members injector for ForgotPasswordActivity that assigns its presenter from a
 * ForgotPasswordPresenter provider.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.ForgotPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector
    implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordPresenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // Until this runs the presenter field is unset; the value written is whatever the provider
    // returns on this call, with no caching here.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotPasswordPresenter> presenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(presenterProvider);
  }
}
