/*
 * Lists the invoices for a session through the api and delivers them on the Android main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.InvoiceListResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InvoiceHistoryUsecase @Inject constructor(private val api:
                                                TwApiInterface) {

  fun execute(sessionId: String): Observable<InvoiceListResponse> {
    // The main-thread scheduler needs a Looper-backed Android main thread, so plain JVM unit tests
    // must replace it through RxAndroidPlugins before calling execute.
    return api.invoiceHistory(sessionId)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
