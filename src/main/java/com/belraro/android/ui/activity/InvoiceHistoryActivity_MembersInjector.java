/*
 * Members injector that Dagger uses to set InvoiceHistoryActivity's presenter from the stored
 * InvoiceHistoryPresenter provider.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.InvoiceHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoiceHistoryActivity_MembersInjector
    implements MembersInjector<InvoiceHistoryActivity> {
  private final Provider<InvoiceHistoryPresenter> presenterProvider;

  public InvoiceHistoryActivity_MembersInjector(
      Provider<InvoiceHistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InvoiceHistoryActivity instance) {
    // The presenter is only present after this call; code in the activity that reads it earlier
    // finds it unset.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<InvoiceHistoryActivity> create(
      Provider<InvoiceHistoryPresenter> presenterProvider) {
    return new InvoiceHistoryActivity_MembersInjector(presenterProvider);
  }
}
