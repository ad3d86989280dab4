package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.ChangePasswordUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<ChangePasswordUsecase> changePasswordUsecaseProvider;

  public ChangePasswordPresenter_Factory(
      Provider<ChangePasswordUsecase> changePasswordUsecaseProvider) {
    this.changePasswordUsecaseProvider = changePasswordUsecaseProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return new ChangePasswordPresenter(changePasswordUsecaseProvider.get());
  }

  public static Factory<ChangePasswordPresenter> create(
      Provider<ChangePasswordUsecase> changePasswordUsecaseProvider) {
    return new ChangePasswordPresenter_Factory(changePasswordUsecaseProvider);
  }
}
