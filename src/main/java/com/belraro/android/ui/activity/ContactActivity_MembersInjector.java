/*
 * Fills ContactActivity's presenter field for Dagger from the ContactPresenter provider given to
 * create.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.ContactPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactActivity_MembersInjector implements MembersInjector<ContactActivity> {
  private final Provider<ContactPresenter> presenterProvider;

  public ContactActivity_MembersInjector(Provider<ContactPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    // The provider is read each time injectMembers runs, so injecting the same activity twice
    // overwrites the field.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ContactActivity> create(
      Provider<ContactPresenter> presenterProvider) {
    return new ContactActivity_MembersInjector(presenterProvider);
  }
}
