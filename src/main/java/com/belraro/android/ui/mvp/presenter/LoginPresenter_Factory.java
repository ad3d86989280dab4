package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.LoginUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginUsecase> loginUsecaseProvider;

  public LoginPresenter_Factory(Provider<LoginUsecase> loginUsecaseProvider) {
    this.loginUsecaseProvider = loginUsecaseProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(loginUsecaseProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<LoginUsecase> loginUsecaseProvider) {
    return new LoginPresenter_Factory(loginUsecaseProvider);
  }
}
