/*
 * Dagger injector that sets MyAccountActivity's presenter, typed AccountInfoPresenter, from the
 * provider passed in.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.AccountInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<AccountInfoPresenter> presenterProvider;

  public MyAccountActivity_MembersInjector(Provider<AccountInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // Fields other than presenter are left alone; this writes only the one value the provider
    // returns.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<AccountInfoPresenter> presenterProvider) {
    return new MyAccountActivity_MembersInjector(presenterProvider);
  }
}
