/*
 * Loads the catalog for a session, with the request subscribed on the IO scheduler and results
 * observed on the Android main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.CatalogResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CatalogUsecase @Inject constructor(private val api: TwApiInterface) {

  fun execute(sessionId: String): Observable<CatalogResponse> {
    // Each execute call returns a new chain, and the singleton holds nothing but the api, so no
    // state carries over between calls.
    return api.catalog(sessionId).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
  }

}
