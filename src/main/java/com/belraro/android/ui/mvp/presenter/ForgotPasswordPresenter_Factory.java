package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.ForgotPasswordUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  private final Provider<ForgotPasswordUsecase> forgotPasswordUsecaseProvider;

  public ForgotPasswordPresenter_Factory(
      Provider<ForgotPasswordUsecase> forgotPasswordUsecaseProvider) {
    this.forgotPasswordUsecaseProvider = forgotPasswordUsecaseProvider;
  }

  @Override
  public ForgotPasswordPresenter get() {
    return new ForgotPasswordPresenter(forgotPasswordUsecaseProvider.get());
  }

  public static Factory<ForgotPasswordPresenter> create(
      Provider<ForgotPasswordUsecase> forgotPasswordUsecaseProvider) {
    return new ForgotPasswordPresenter_Factory(forgotPasswordUsecaseProvider);
  }
}
