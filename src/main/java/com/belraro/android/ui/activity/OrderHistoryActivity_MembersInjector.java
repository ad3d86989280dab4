/*
 * Sets OrderHistoryActivity's presenter for Dagger from the OrderHistoryPresenter provider kept in
 * its one field.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.OrderHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryActivity_MembersInjector
    implements MembersInjector<OrderHistoryActivity> {
  private final Provider<OrderHistoryPresenter> presenterProvider;

  public OrderHistoryActivity_MembersInjector(Provider<OrderHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderHistoryActivity instance) {
    // Repeated injection of one activity overwrites presenter with the provider's latest result;
    // nothing else changes.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrderHistoryActivity> create(
      Provider<OrderHistoryPresenter> presenterProvider) {
    return new OrderHistoryActivity_MembersInjector(presenterProvider);
  }
}
