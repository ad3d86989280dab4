/*
 * Sends a new password for a session through ChangePasswordUsecase and forwards the outcome to the
 * attached ChangePasswordView, which the caller sets along with ctx.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.ChangePasswordUsecase
import com.belraro.android.ui.mvp.view.ChangePasswordView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ChangePasswordPresenter() {

    lateinit var changePasswordUsecase: ChangePasswordUsecase
    var disposable: Disposable? = null
    var view: ChangePasswordView? = null
    var ctx: Context? = null

    @Inject constructor(changePasswordUsecase: ChangePasswordUsecase): this() {
        this.changePasswordUsecase = changePasswordUsecase
    }

    fun changePassword(sessionId: String, password: String) {
        disposable = changePasswordUsecase.execute(sessionId, password)
        .subscribe({
            // The result code and description are passed through unchecked, so the view decides
            // whether the code means success.
            response ->
                view?.changePasswordOk(response.result.code, response.result.description)
        },{
            // Every failure shows the same localized message, and the exception e is never
            // inspected.
            e -> view?.showMessage(ctx?.getString(R.string.error_when_set_password))
        })
    }
}
