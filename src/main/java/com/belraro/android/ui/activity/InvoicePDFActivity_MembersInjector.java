/*
 * Dagger injector that sets InvoicePDFActivity's presenter from an InvoicePdfPresenter provider.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.InvoicePdfPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoicePDFActivity_MembersInjector
    implements MembersInjector<InvoicePDFActivity> {
  private final Provider<InvoicePdfPresenter> presenterProvider;

  public InvoicePDFActivity_MembersInjector(Provider<InvoicePdfPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InvoicePDFActivity instance) {
    // Each call writes whatever the provider returns into the field, so the activity's presenter
    // is unset until injection has run once.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<InvoicePDFActivity> create(
      Provider<InvoicePdfPresenter> presenterProvider) {
    return new InvoicePDFActivity_MembersInjector(presenterProvider);
  }
}
