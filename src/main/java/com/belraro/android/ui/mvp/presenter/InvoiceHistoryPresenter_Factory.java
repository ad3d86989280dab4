package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.InvoiceHistoryUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceHistoryPresenter_Factory implements Factory<InvoiceHistoryPresenter> {
  private final Provider<InvoiceHistoryUsecase> invoiceHistoryUsecaseProvider;

  public InvoiceHistoryPresenter_Factory(
      Provider<InvoiceHistoryUsecase> invoiceHistoryUsecaseProvider) {
    this.invoiceHistoryUsecaseProvider = invoiceHistoryUsecaseProvider;
  }

  @Override
  public InvoiceHistoryPresenter get() {
    return new InvoiceHistoryPresenter(invoiceHistoryUsecaseProvider.get());
  }

  public static Factory<InvoiceHistoryPresenter> create(
      Provider<InvoiceHistoryUsecase> invoiceHistoryUsecaseProvider) {
    return new InvoiceHistoryPresenter_Factory(invoiceHistoryUsecaseProvider);
  }
}
