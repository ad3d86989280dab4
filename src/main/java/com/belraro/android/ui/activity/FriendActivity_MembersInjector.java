/*
 * Sets FriendActivity's presenter for Dagger, taking it from the stored FriendPresenter provider.
 */
package com.belraro.android.ui.activity;

import com.belraro.android.ui.mvp.presenter.FriendPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendActivity_MembersInjector implements MembersInjector<FriendActivity> {
  private final Provider<FriendPresenter> presenterProvider;

  public FriendActivity_MembersInjector(Provider<FriendPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FriendActivity instance) {
    // No checks or caching: one provider call and one field write, repeated on each injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FriendActivity> create(
      Provider<FriendPresenter> presenterProvider) {
    return new FriendActivity_MembersInjector(presenterProvider);
  }
}
