/*
 * Registers a new account from the name, email, password and invoice and customer details, with no
 * session id, subscribing on IO and emitting the CommonResponse on the main thread.
 */
package com.belraro.android.domain.usecases

import com.belraro.android.data.CommonResponse
import com.belraro.android.data.TwApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RegisterUsecase @Inject constructor(private val api: TwApiInterface) {

  /**
   * invoiceDate and the other fields are plain strings, so formatting is up to the caller, and the
   * six values must keep this order when passed to the api.
   */
  fun execute(name: String,
              email: String,
              password: String,
              invoiceNumber: String,
              invoiceDate: String,
              customerNumber: String): Observable<CommonResponse> {
    return api.register(name, email, password,
      invoiceNumber, invoiceDate, customerNumber).observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
  }

}
