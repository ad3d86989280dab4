package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.OrderDetailUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final Provider<OrderDetailUsecase> orderDetailUsecaseProvider;

  public OrderDetailPresenter_Factory(Provider<OrderDetailUsecase> orderDetailUsecaseProvider) {
    this.orderDetailUsecaseProvider = orderDetailUsecaseProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    return new OrderDetailPresenter(orderDetailUsecaseProvider.get());
  }

  public static Factory<OrderDetailPresenter> create(
      Provider<OrderDetailUsecase> orderDetailUsecaseProvider) {
    return new OrderDetailPresenter_Factory(orderDetailUsecaseProvider);
  }
}
