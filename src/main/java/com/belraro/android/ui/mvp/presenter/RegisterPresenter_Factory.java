package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.RegisterUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<RegisterUsecase> registerUsecaseProvider;

  public RegisterPresenter_Factory(Provider<RegisterUsecase> registerUsecaseProvider) {
    this.registerUsecaseProvider = registerUsecaseProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(registerUsecaseProvider.get());
  }

  public static Factory<RegisterPresenter> create(
      Provider<RegisterUsecase> registerUsecaseProvider) {
    return new RegisterPresenter_Factory(registerUsecaseProvider);
  }
}
