/*
 * Sends a password-reset request for an email through ForgotPasswordUsecase and passes the result
 * code on success, or a resource string on failure, to an attached ForgotPasswordView.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.ForgotPasswordUsecase
import com.belraro.android.ui.mvp.view.ForgotPasswordView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ForgotPasswordPresenter {
    lateinit var forgotPasswordUsecase: ForgotPasswordUsecase
    var disposable: Disposable? = null
    var view: ForgotPasswordView? = null
    var ctx: Context? = null

    constructor()

    @Inject
    constructor(forgotPasswordUsecase: ForgotPasswordUsecase) {
        this.forgotPasswordUsecase = forgotPasswordUsecase
    }

    /**
     * The error message comes from the error_when_logging resource; when ctx is null, showMessage
     * receives null.
     */
    fun resetPassword(email: String) {
        disposable = forgotPasswordUsecase.execute(email).subscribe(
        { response ->
            view?.resetPasswordOk(response.result.code)
        },
        { throwable ->
            view?.showMessage(ctx?.getString(R.string.error_when_logging))
        })
    }
}
