/*
 * Fills InvoiceDetailActivity's presenter field for Dagger from an InvoiceDetailPresenter provider
 * supplied through create or the constructor.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.InvoiceDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceDetailActivity_MembersInjector
    implements MembersInjector<InvoiceDetailActivity> {
  private final Provider<InvoiceDetailPresenter> presenterProvider;

  public InvoiceDetailActivity_MembersInjector(Provider<InvoiceDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InvoiceDetailActivity instance) {
    // Writing the field directly means it needs package or wider visibility; the provider is asked
    // afresh every time.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<InvoiceDetailActivity> create(
      Provider<InvoiceDetailPresenter> presenterProvider) {
    return new InvoiceDetailActivity_MembersInjector(presenterProvider);
  }
}
