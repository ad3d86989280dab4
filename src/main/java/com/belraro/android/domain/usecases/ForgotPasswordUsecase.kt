/*
 * Asks the api to reset the password for an email address, and needs no session id, unlike most
 * use cases here.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.CommonResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForgotPasswordUsecase @Inject constructor(private val api: TwApiInterface) {

  fun execute(email: String): Observable<CommonResponse> {
    // Failures reach the subscriber's onError on the main thread, just as successes do.
    return api.resetPassword(email).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
  }

}
