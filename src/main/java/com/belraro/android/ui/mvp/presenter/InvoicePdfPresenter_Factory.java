package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.InvoiceDetailPDFUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoicePdfPresenter_Factory implements Factory<InvoicePdfPresenter> {
  private final Provider<InvoiceDetailPDFUsecase> invoiceDetailPDFUsecaseProvider;

  public InvoicePdfPresenter_Factory(
      Provider<InvoiceDetailPDFUsecase> invoiceDetailPDFUsecaseProvider) {
    this.invoiceDetailPDFUsecaseProvider = invoiceDetailPDFUsecaseProvider;
  }

  @Override
  public InvoicePdfPresenter get() {
    return new InvoicePdfPresenter(invoiceDetailPDFUsecaseProvider.get());
  }

  public static Factory<InvoicePdfPresenter> create(
      Provider<InvoiceDetailPDFUsecase> invoiceDetailPDFUsecaseProvider) {
    return new InvoicePdfPresenter_Factory(invoiceDetailPDFUsecaseProvider);
  }
}
