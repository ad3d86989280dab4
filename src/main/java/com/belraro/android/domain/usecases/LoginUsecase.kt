/*
 * Authenticates a username and password through the api and emits the LoginResponse on the Android
 * main thread after subscribing on the IO scheduler.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.LoginResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginUsecase @Inject constructor(private val api: TwApiInterface) {

  fun execute(username: String,
              password: String): Observable<LoginResponse> {
    // Unlike the session-based use cases, this one takes the credentials directly and needs no
    // session id.
    return api.login(username, password).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
  }

}
