/*
 * Retrieves the parsed detail of one invoice, keyed by session and document id, using the same
 * IO-subscribe, main-thread-observe chain as the invoice PDF use case.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.InvoiceDetailResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InvoiceDetailUsecase @Inject constructor(private val api:
                                               TwApiInterface) {

  fun execute(sessionId: String, documentId: String):
    Observable<InvoiceDetailResponse> {
    // Swapping observeOn and subscribeOn would not change the threads used, because subscribeOn
    // affects the upstream source wherever it appears.
    return api.invoiceDetail(sessionId, documentId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
