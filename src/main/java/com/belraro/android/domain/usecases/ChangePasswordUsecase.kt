/*
 * Sets a new password for the current session via the api, subscribing on the IO scheduler and
 * emitting the CommonResponse on the Android main thread.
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
class ChangePasswordUsecase @Inject constructor(private val api: TwApiInterface) {

  fun execute(sessionId: String, password: String): Observable<CommonResponse> {
    // The password is passed as given, with no length or format check here.
    return api.setPassword(sessionId, password)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
