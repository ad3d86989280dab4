package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.OrderPdfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPDFActivity_MembersInjector implements MembersInjector<OrderPDFActivity> {
  private final Provider<OrderPdfPresenter> presenterProvider;

  public OrderPDFActivity_MembersInjector(Provider<OrderPdfPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderPDFActivity instance) {
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrderPDFActivity> create(
      Provider<OrderPdfPresenter> presenterProvider) {
    return new OrderPDFActivity_MembersInjector(presenterProvider);
  }
}
