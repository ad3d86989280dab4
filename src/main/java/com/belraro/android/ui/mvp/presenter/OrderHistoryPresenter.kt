/*
 * Fetches the order list for a session and passes it to the attached view. Success logs the count,
 * hides loading and shows the orders. Failure shows a fixed string resource read through ctx
 * rather than the exception text.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import android.util.Log

import com.belraro.android.R
import com.belraro.android.domain.usecases.OrderHistoryUsecase
import com.belraro.android.ui.mvp.view.OrderHistoryView

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class OrderHistoryPresenter()  {

    var view: OrderHistoryView? = null
    var ctx: Context? = null
    var disposable: Disposable? = null

    lateinit var orderHistoryUsecase: OrderHistoryUsecase

    @Inject constructor(orderHistoryUsecase: OrderHistoryUsecase) : this() {
        this.orderHistoryUsecase = orderHistoryUsecase
    }

    fun orderHistory(sessionId: String){
        // Each call overwrites disposable with the newest subscription.
        disposable = orderHistoryUsecase.execute(sessionId, null)
                .subscribe (
                        {
                            Log.d("Belraro", "number of orders: ${it.results?.size}")
                            view?.hideLoading()
                            view?.showOrders(it.results)
                        },
                        {
                            // If ctx is null, the safe call skips getString and showMessage
                            // receives null.
                            view?.showMessage(ctx?.getString(R.string.error_when_getting_orders))
                        }
                )

    }

}
