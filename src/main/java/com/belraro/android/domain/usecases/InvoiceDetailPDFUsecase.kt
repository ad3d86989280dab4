/*
 * Fetches an invoice document as a raw ResponseBody rather than a parsed response, for one session
 * and document id, with the call subscribed on IO.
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
class InvoiceDetailPDFUsecase @Inject constructor(private val api:
                                                  TwApiInterface) {

  fun execute(sessionId: String, documentId: String):
    Observable<ResponseBody> {
    // The body is delivered on the main thread, so reading its bytes there would run I/O on that
    // thread unless the subscriber switches schedulers.
    return api.invoiceDetailPDF(sessionId, documentId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
