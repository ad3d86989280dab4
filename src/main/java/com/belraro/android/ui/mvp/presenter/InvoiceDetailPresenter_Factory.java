package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.InvoiceDetailUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoiceDetailPresenter_Factory implements Factory<InvoiceDetailPresenter> {
  private final Provider<InvoiceDetailUsecase> invoiceDetailUsecaseProvider;

  public InvoiceDetailPresenter_Factory(
      Provider<InvoiceDetailUsecase> invoiceDetailUsecaseProvider) {
    this.invoiceDetailUsecaseProvider = invoiceDetailUsecaseProvider;
  }

  @Override
  public InvoiceDetailPresenter get() {
    return new InvoiceDetailPresenter(invoiceDetailUsecaseProvider.get());
  }

  public static Factory<InvoiceDetailPresenter> create(
      Provider<InvoiceDetailUsecase> invoiceDetailUsecaseProvider) {
    return new InvoiceDetailPresenter_Factory(invoiceDetailUsecaseProvider);
  }
}
