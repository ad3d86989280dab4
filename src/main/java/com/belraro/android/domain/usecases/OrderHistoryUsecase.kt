/*
 * Lists the orders for a session, passing along an address id that may be null.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.OrderListResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderHistoryUsecase @Inject constructor(private val api:
                                              TwApiInterface) {

  /**
   * addressId is nullable and forwarded as is, so null goes straight to the api rather than being
   * replaced with a default.
   */
  fun execute(sessionId: String,
              addressId: Int?): Observable<OrderListResponse> {
    // Results and errors are observed on the main thread, after subscription on the IO scheduler.
    return api.orderHistory(sessionId, addressId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
