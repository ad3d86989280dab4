package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.AccountInfoUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<AccountInfoUsecase> accountInfoUsecaseProvider;

  public HomePresenter_Factory(Provider<AccountInfoUsecase> accountInfoUsecaseProvider) {
    this.accountInfoUsecaseProvider = accountInfoUsecaseProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(accountInfoUsecaseProvider.get());
  }

  public static Factory<HomePresenter> create(
      Provider<AccountInfoUsecase> accountInfoUsecaseProvider) {
    return new HomePresenter_Factory(accountInfoUsecaseProvider);
  }
}
