/*
 * Saves an event for a customer by passing the session, customer, category, subcategory, subject,
 * description and date to the api, with results delivered on the main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.EventResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventUsecase @Inject constructor(private val api: TwApiInterface) {

  /**
   * All seven values are plain strings, including the ids and the date, so the caller must produce
   * any format the api expects.
   */
  fun execute(sessionId: String,
              customerId: String,
              categoryId: String,
              subcategoryId: String,
              subject: String,
              description: String,
              date: String): Observable<EventResponse> {
    // The argument order here matches execute's own parameter order.
    return api.eventSave(sessionId,
      customerId, categoryId, subcategoryId, subject, description, date)
      .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
  }

}
