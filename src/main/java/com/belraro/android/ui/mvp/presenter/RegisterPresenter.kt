/*
 * Sends registration data through RegisterUsecase and passes the server's result code and
 * description to a RegisterView, or shows a failure message on error. The caller sets ctx and view
 * before calling register.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.RegisterUsecase
import com.belraro.android.ui.mvp.view.RegisterView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RegisterPresenter {

    /**
     * The no-argument constructor leaves this unset, so it must be assigned before register runs.
     */
    lateinit var registerUsecase: RegisterUsecase

    var ctx: Context? = null
    var view: RegisterView? = null
    var disposable: Disposable? = null

    constructor() {
    }

    @Inject
    constructor(registerUsecase: RegisterUsecase) {
        this.registerUsecase = registerUsecase
    }

    fun register(name: String, email: String, password: String, invoiceNumber: String, customerNumber: String, invoiceDate: String) {
        // The use case receives invoiceDate before customerNumber, the reverse of this method's
        // parameter order. Success reads code and description from response.result.
        disposable = registerUsecase.execute(name, email, password, invoiceNumber, invoiceDate, customerNumber)
                .subscribe({ response ->
                    view?.registerOk(response.result.code, response.result.description)
                }, { _ ->
                    view?.showMessage(ctx?.getString(R.string.error_when_register))
                })
    }
}
