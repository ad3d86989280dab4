/*
 * Sends an address change for a session, forwarding the address id and new address text unchanged
 * to the api and returning its response on the main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.ChangeAddressResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChangeAddressUsecase @Inject constructor(private val api: TwApiInterface) {

  fun execute(sessionId: String, addressId: String, newAddress: String):
    Observable<ChangeAddressResponse> {
    // The arguments must match the api's parameter order of sessionId, addressId, then newAddress;
    // all three are Strings, so a swap would still compile.
    return api.changeAddress(sessionId, addressId, newAddress)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
