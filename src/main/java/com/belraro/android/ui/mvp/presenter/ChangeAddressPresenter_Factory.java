package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.ChangeAddressUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeAddressPresenter_Factory implements Factory<ChangeAddressPresenter> {
  private final Provider<ChangeAddressUsecase> changeAddressUsecaseProvider;

  public ChangeAddressPresenter_Factory(
      Provider<ChangeAddressUsecase> changeAddressUsecaseProvider) {
    this.changeAddressUsecaseProvider = changeAddressUsecaseProvider;
  }

  @Override
  public ChangeAddressPresenter get() {
    return new ChangeAddressPresenter(changeAddressUsecaseProvider.get());
  }

  public static Factory<ChangeAddressPresenter> create(
      Provider<ChangeAddressUsecase> changeAddressUsecaseProvider) {
    return new ChangeAddressPresenter_Factory(changeAddressUsecaseProvider);
  }
}
