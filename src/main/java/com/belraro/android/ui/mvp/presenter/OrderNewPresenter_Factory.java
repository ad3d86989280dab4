package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.OrderNewUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderNewPresenter_Factory implements Factory<OrderNewPresenter> {
  private final Provider<OrderNewUsecase> orderNewUsecaseProvider;

  public OrderNewPresenter_Factory(Provider<OrderNewUsecase> orderNewUsecaseProvider) {
    this.orderNewUsecaseProvider = orderNewUsecaseProvider;
  }

  @Override
  public OrderNewPresenter get() {
    return new OrderNewPresenter(orderNewUsecaseProvider.get());
  }

  public static Factory<OrderNewPresenter> create(
      Provider<OrderNewUsecase> orderNewUsecaseProvider) {
    return new OrderNewPresenter_Factory(orderNewUsecaseProvider);
  }
}
