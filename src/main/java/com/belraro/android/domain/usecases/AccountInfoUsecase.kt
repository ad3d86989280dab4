/*
 * Fetches customer information for a session through the injected api, running the subscription on
 * the IO scheduler and delivering the response to the Android main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.CustomerInfoResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountInfoUsecase @Inject constructor(private val api: TwApiInterface) {

  fun execute(sessionId: String): Observable<CustomerInfoResponse> {
    // sessionId is forwarded unchanged, with no check for an empty value.
    return api.customerInfo(sessionId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
