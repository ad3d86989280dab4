/*
 * Fetches account details for a session through AccountInfoUsecase and pushes each field to the
 * attached AccountInfoView. Callers set view and ctx before calling accountInfo. While view is
 * null the results are dropped, and while ctx is null the error message passed on is null.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import android.util.Log
import com.belraro.android.R
import com.belraro.android.domain.usecases.AccountInfoUsecase
import com.belraro.android.ui.mvp.view.AccountInfoView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AccountInfoPresenter() {

    lateinit var accountInfoUsecase: AccountInfoUsecase
    var disposable: Disposable? = null
    var view: AccountInfoView? = null
    var ctx: Context? = null

    @Inject constructor(accountInfoUsecase: AccountInfoUsecase): this() {
        this.accountInfoUsecase = accountInfoUsecase
    }

    fun accountInfo(sessionId: String) {
        // Each call replaces the stored subscription with the new one.
        disposable = accountInfoUsecase.execute(sessionId)
        .subscribe({
                response ->
            Log.d("Belraro", "lastOrderDate: " + response.info.lastOrderDate)

            view?.hideLoading()
            view?.showClientName(response.info.name)
            // The numeric id and balance are turned into strings here, so the view only receives
            // text.
            view?.showClientNumber(response.info.entityId.toString())
            view?.showClientBalance(response.info.balance.toString())
            view?.showManagerName(response.info.manager)
            view?.showManagerPhone(response.info.phone)
            view?.showManagerMobile(response.info.mobile)
            view?.showManagerEmail(response.info.email)
            view?.showLastOrder(response.info.lastOrderDate.toString())
            view?.showState(response.info.status)
        },{
            e -> view?.showMessage(ctx?.getString(R.string.error_when_account_info))
        })
    }
}
