/*
 * Injects ChangePasswordActivity for Dagger by setting its presenter from the stored
 * ChangePasswordPresenter provider.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Direct field write: presenter has to be reachable from this package, and whatever the
    // provider returns on this call replaces any earlier value.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(presenterProvider);
  }
}
