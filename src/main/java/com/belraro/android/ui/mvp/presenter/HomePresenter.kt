/*
 * Fetches account info for a session and tells an attached HomeView whether the account can order.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.AccountInfoUsecase
import com.belraro.android.ui.mvp.view.HomeView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class HomePresenter {
    lateinit var accountInfoUsecase: AccountInfoUsecase
    var disposable: Disposable? = null
    var view: HomeView? = null
    var ctx: Context? = null

    constructor()

    @Inject
    constructor(accountInfoUsecase: AccountInfoUsecase) {
        this.accountInfoUsecase = accountInfoUsecase
    }

    /**
     * Each call overwrites disposable, and a null view makes both callbacks do nothing, so the
     * result is dropped if no view is attached yet.
     */
    fun accountInfo(sessionId: String) {
        // A failure, network errors included, is shown as a message. Only canOrder is read from a
        // successful response.
        disposable = accountInfoUsecase.execute(sessionId).subscribe(
        { response ->
            view?.checkIfCanOrder(response.info.canOrder)
        },
        { throwable ->
            view?.showMessage(ctx?.getString(R.string.error_when_account_info))
        })
    }
}
