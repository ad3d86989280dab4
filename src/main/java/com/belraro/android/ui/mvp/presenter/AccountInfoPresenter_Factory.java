package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.AccountInfoUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoPresenter_Factory implements Factory<AccountInfoPresenter> {
  private final Provider<AccountInfoUsecase> accountInfoUsecaseProvider;

  public AccountInfoPresenter_Factory(Provider<AccountInfoUsecase> accountInfoUsecaseProvider) {
    this.accountInfoUsecaseProvider = accountInfoUsecaseProvider;
  }

  @Override
  public AccountInfoPresenter get() {
    return new AccountInfoPresenter(accountInfoUsecaseProvider.get());
  }

  public static Factory<AccountInfoPresenter> create(
      Provider<AccountInfoUsecase> accountInfoUsecaseProvider) {
    return new AccountInfoPresenter_Factory(accountInfoUsecaseProvider);
  }
}
