package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.AddressItemsUsecase;
import com.belraro.android.domain.usecases.CatalogUsecase;
import com.belraro.android.domain.usecases.OrderDetailUsecase;
import com.belraro.android.domain.usecases.OrderHistoryUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseAddressPresenter_Factory implements Factory<ChooseAddressPresenter> {
  private final Provider<CatalogUsecase> catalogUsecaseProvider;

  private final Provider<AddressItemsUsecase> addressItemsUsecaseProvider;

  private final Provider<OrderHistoryUsecase> orderHistoryUsecaseProvider;

  private final Provider<OrderDetailUsecase> orderDetailUsecaseProvider;

  public ChooseAddressPresenter_Factory(
      Provider<CatalogUsecase> catalogUsecaseProvider,
      Provider<AddressItemsUsecase> addressItemsUsecaseProvider,
      Provider<OrderHistoryUsecase> orderHistoryUsecaseProvider,
      Provider<OrderDetailUsecase> orderDetailUsecaseProvider) {
    this.catalogUsecaseProvider = catalogUsecaseProvider;
    this.addressItemsUsecaseProvider = addressItemsUsecaseProvider;
    this.orderHistoryUsecaseProvider = orderHistoryUsecaseProvider;
    this.orderDetailUsecaseProvider = orderDetailUsecaseProvider;
  }

  @Override
  public ChooseAddressPresenter get() {
    return new ChooseAddressPresenter(
        catalogUsecaseProvider.get(),
        addressItemsUsecaseProvider.get(),
        orderHistoryUsecaseProvider.get(),
        orderDetailUsecaseProvider.get());
  }

  public static Factory<ChooseAddressPresenter> create(
      Provider<CatalogUsecase> catalogUsecaseProvider,
      Provider<AddressItemsUsecase> addressItemsUsecaseProvider,
      Provider<OrderHistoryUsecase> orderHistoryUsecaseProvider,
      Provider<OrderDetailUsecase> orderDetailUsecaseProvider) {
    return new ChooseAddressPresenter_Factory(
        catalogUsecaseProvider,
        addressItemsUsecaseProvider,
        orderHistoryUsecaseProvider,
        orderDetailUsecaseProvider);
  }
}
