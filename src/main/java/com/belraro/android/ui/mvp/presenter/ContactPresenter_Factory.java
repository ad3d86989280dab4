package com.belraro.android.ui.mvp.presenter;

import com.belraro.android.domain.usecases.CategoriesUsecase;
import com.belraro.android.domain.usecases.EventUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactPresenter_Factory implements Factory<ContactPresenter> {
  private final Provider<CategoriesUsecase> categoriesUsecaseProvider;

  private final Provider<EventUsecase> eventUsecaseProvider;

  public ContactPresenter_Factory(
      Provider<CategoriesUsecase> categoriesUsecaseProvider,
      Provider<EventUsecase> eventUsecaseProvider) {
    this.categoriesUsecaseProvider = categoriesUsecaseProvider;
    this.eventUsecaseProvider = eventUsecaseProvider;
  }

  @Override
  public ContactPresenter get() {
    return new ContactPresenter(categoriesUsecaseProvider.get(), eventUsecaseProvider.get());
  }

  public static Factory<ContactPresenter> create(
      Provider<CategoriesUsecase> categoriesUsecaseProvider,
      Provider<EventUsecase> eventUsecaseProvider) {
    return new ContactPresenter_Factory(categoriesUsecaseProvider, eventUsecaseProvider);
  }
}
