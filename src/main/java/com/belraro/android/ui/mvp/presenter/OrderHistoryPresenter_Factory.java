package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.OrderHistoryUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderHistoryPresenter_Factory implements Factory<OrderHistoryPresenter> {
  private final Provider<OrderHistoryUsecase> orderHistoryUsecaseProvider;

  public OrderHistoryPresenter_Factory(Provider<OrderHistoryUsecase> orderHistoryUsecaseProvider) {
    this.orderHistoryUsecaseProvider = orderHistoryUsecaseProvider;
  }

  @Override
  public OrderHistoryPresenter get() {
    return new OrderHistoryPresenter(orderHistoryUsecaseProvider.get());
  }

  public static Factory<OrderHistoryPresenter> create(
      Provider<OrderHistoryUsecase> orderHistoryUsecaseProvider) {
    return new OrderHistoryPresenter_Factory(orderHistoryUsecaseProvider);
  }
}
