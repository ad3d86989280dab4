/*
 * Fills OrderCartActivity's presenter with an OrderNewPresenter taken from the stored provider,
 * for Dagger.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.OrderNewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderCartActivity_MembersInjector implements MembersInjector<OrderCartActivity> {
  private final Provider<OrderNewPresenter> presenterProvider;

  public OrderCartActivity_MembersInjector(Provider<OrderNewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderCartActivity instance) {
    // Called on an activity that already exists; until then its presenter holds nothing.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrderCartActivity> create(
      Provider<OrderNewPresenter> presenterProvider) {
    return new OrderCartActivity_MembersInjector(presenterProvider);
  }
}
