package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.OrderDetailPDFUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPdfPresenter_Factory implements Factory<OrderPdfPresenter> {
  private final Provider<OrderDetailPDFUsecase> orderDetailPDFUsecaseProvider;

  public OrderPdfPresenter_Factory(Provider<OrderDetailPDFUsecase> orderDetailPDFUsecaseProvider) {
    this.orderDetailPDFUsecaseProvider = orderDetailPDFUsecaseProvider;
  }

  @Override
  public OrderPdfPresenter get() {
    return new OrderPdfPresenter(orderDetailPDFUsecaseProvider.get());
  }

  public static Factory<OrderPdfPresenter> create(
      Provider<OrderDetailPDFUsecase> orderDetailPDFUsecaseProvider) {
    return new OrderPdfPresenter_Factory(orderDetailPDFUsecaseProvider);
  }
}
