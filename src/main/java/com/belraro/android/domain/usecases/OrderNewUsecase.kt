/*
 * Places a new order by sending the session, address id, contract id and a list of item requests
 * to the api, returning the response on the main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.OrderNewItemRequest
import com.belraro.android.data.OrderNewResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderNewUsecase @Inject constructor(private val api: TwApiInterface) {

  /**
   * items is forwarded as given and an empty list is not rejected here, so any check on it must
   * happen in the caller or the api.
   */
  fun execute(sessionId: String,
              addressId: Int,
              contractId: Int,
              items: List<OrderNewItemRequest>): Observable<OrderNewResponse> {
    return api.orderNew(sessionId, addressId, contractId, items)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
