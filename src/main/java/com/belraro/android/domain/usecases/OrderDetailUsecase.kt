/*
 * Retrieves the parsed detail of one order by session and document id, running the subscription on
 * IO and emitting results on the main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.OrderDetailResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderDetailUsecase @Inject constructor(private val api:
                                             TwApiInterface) {

  fun execute(sessionId: String,
              documentId: String): Observable<OrderDetailResponse> {
    // Each call builds a fresh chain, so concurrent requests from different screens share no state
    // in this singleton.
    return api.orderDetail(sessionId, documentId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
