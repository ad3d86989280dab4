/*
 * Requests the items of one address for a session, passing both ids straight to the api and moving
 * the request work off the main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.AddressItemsResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AddressItemsUsecase @Inject constructor(private val api: TwApiInterface) {

  fun execute(sessionId: String, addressId: String):
    Observable<AddressItemsResponse> {
    // observeOn only affects emissions further down the chain, so onNext and onError reach
    // subscribers on the main thread, while subscribeOn applies wherever it sits in the chain.
    return api.addressItems(sessionId, addressId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
