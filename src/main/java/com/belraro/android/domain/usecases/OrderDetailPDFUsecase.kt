/*
 * Downloads an order document as a raw ResponseBody for a session and document id, mirroring the
 * invoice PDF use case but calling the order endpoint.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

@Singleton
class OrderDetailPDFUsecase @Inject constructor(private val api:
                                                TwApiInterface) {

  fun execute(sessionId: String,
              documentId: String): Observable<ResponseBody> {
    // The subscriber owns the ResponseBody and must close it after reading, or the underlying
    // connection stays held.
    return api.orderDetailPDF(sessionId, documentId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
