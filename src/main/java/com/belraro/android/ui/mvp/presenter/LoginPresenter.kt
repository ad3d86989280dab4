/*
 * Signs a user in with a username and password and reports the outcome to the attached view.
 * Success passes the session id to loginOk and then stores a client id; failure shows the
 * exception's localized message.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context

import com.belraro.android.domain.usecases.LoginUsecase
import com.belraro.android.ui.mvp.view.LoginView

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class LoginPresenter() {

    var view: LoginView? = null
    var ctx: Context? = null
    var disposable: Disposable? = null

    lateinit var loginUsecase: LoginUsecase

    @Inject constructor(loginUsecase: LoginUsecase) : this() {
        this.loginUsecase = loginUsecase
    }

    fun login(username: String, password: String) {
        disposable = loginUsecase.execute(username, password)
                .subscribe (
                        {
                            // Every step is a safe call, so a missing result or session gives a
                            // null id here rather than an exception.
                            view?.loginOk(it?.session?.id)
                            // The client id is the first customer of the session user; without
                            // one, "" is saved.
                            view?.saveClientId(it?.session?.user?.customers?.firstOrNull()?.id?.toString() ?: "")
                        },
                        {
                            view?.showMessage(it.localizedMessage)
                        }
                )
    }

}
