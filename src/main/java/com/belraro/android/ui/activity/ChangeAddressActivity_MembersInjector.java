/*
 * Dagger members injector that fills ChangeAddressActivity's presenter field with an instance from
 * the ChangeAddressPresenter provider.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.ChangeAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAddressActivity_MembersInjector
    implements MembersInjector<ChangeAddressActivity> {
  private final Provider<ChangeAddressPresenter> presenterProvider;

  public ChangeAddressActivity_MembersInjector(Provider<ChangeAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangeAddressActivity instance) {
    // The field is assigned directly, so it must be visible from this package; each call writes
    // whatever the provider returns now.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChangeAddressActivity> create(
      Provider<ChangeAddressPresenter> presenterProvider) {
    return new ChangeAddressActivity_MembersInjector(presenterProvider);
  }
}
