/*
 * Dagger injector that gives HomeActivity its presenter, drawn from a HomePresenter provider held
 * in the only field.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeActivity_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The activity object must already exist; this only writes its presenter field.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<HomeActivity> create(Provider<HomePresenter> presenterProvider) {
    return new HomeActivity_MembersInjector(presenterProvider);
  }
}
