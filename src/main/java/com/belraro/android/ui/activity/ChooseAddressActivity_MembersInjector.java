/*
 * Dagger injector for ChooseAddressActivity; its only job is to set the activity's presenter from
 * a ChooseAddressPresenter provider.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.ChooseAddressPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseAddressActivity_MembersInjector
    implements MembersInjector<ChooseAddressActivity> {
  private final Provider<ChooseAddressPresenter> presenterProvider;

  public ChooseAddressActivity_MembersInjector(Provider<ChooseAddressPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChooseAddressActivity instance) {
    // Runs on an existing activity rather than creating one, so the presenter is unset until this
    // has been called.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChooseAddressActivity> create(
      Provider<ChooseAddressPresenter> presenterProvider) {
    return new ChooseAddressActivity_MembersInjector(presenterProvider);
  }
}
