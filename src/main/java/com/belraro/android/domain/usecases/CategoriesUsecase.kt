/*
 * Loads categories for a session through the api, using the same thread setup as the other use
 * cases: IO for subscription, main thread for results.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.CategoriesResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategoriesUsecase @Inject constructor(private val api: TwApiInterface) {

  /**
   * Because results arrive on the main thread, subscribers can update views directly.
   */
  fun execute(sessionId: String): Observable<CategoriesResponse> {
    return api.categories(sessionId).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
  }

}
