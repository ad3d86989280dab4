/*
 * Submits a new order through OrderNewUsecase and tells an OrderNewView how it went: success calls
 * orderOk, and any error shows a failure message resolved through ctx. The caller sets ctx and
 * view before calling orderNew.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.data.OrderNewItemRequest
import com.belraro.android.domain.usecases.OrderNewUsecase
import com.belraro.android.ui.mvp.view.OrderNewView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class OrderNewPresenter {

    /**
     * The no-argument constructor leaves this unset, so it must be assigned before orderNew runs,
     * or reading it throws.
     */
    lateinit var orderNewUsecase: OrderNewUsecase

    var ctx: Context? = null
    var view: OrderNewView? = null
    var disposable: Disposable? = null

    constructor() {
    }

    @Inject
    constructor(orderNewUsecase: OrderNewUsecase) {
        this.orderNewUsecase = orderNewUsecase
    }

    fun orderNew(sessionId: String, addressId: Int, contractId: Int, items: List<OrderNewItemRequest>) {
        // Each call replaces the stored Disposable with its own subscription. A null view drops
        // either callback, and a null ctx passes null to showMessage.
        disposable = orderNewUsecase.execute(sessionId, addressId, contractId, items)
                .subscribe({ _ ->
                    view?.orderOk()
                }, { _ ->
                    view?.showMessage(ctx?.getString(R.string.error_when_order))
                })
    }
}
