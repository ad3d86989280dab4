package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.EventUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendPresenter_Factory implements Factory<FriendPresenter> {
  private final Provider<EventUsecase> eventUsecaseProvider;

  public FriendPresenter_Factory(Provider<EventUsecase> eventUsecaseProvider) {
    this.eventUsecaseProvider = eventUsecaseProvider;
  }

  @Override
  public FriendPresenter get() {
    return new FriendPresenter(eventUsecaseProvider.get());
  }

  public static Factory<FriendPresenter> create(Provider<EventUsecase> eventUsecaseProvider) {
    return new FriendPresenter_Factory(eventUsecaseProvider);
  }
}
