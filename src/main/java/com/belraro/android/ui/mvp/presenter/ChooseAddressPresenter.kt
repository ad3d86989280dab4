/*
 * Forwards four address- and order-related lookups for a session to their usecases and relays each
 * result to an attached ChooseAddressView. The usecases arrive through the injected constructor,
 * while view and ctx are set by the caller afterward and may stay null, which turns the callbacks
 * into no-ops. Each request method subscribes once and stores the subscription in the shared
 * disposable field, replacing whatever it held before.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import android.util.Log
import com.belraro.android.R
import com.belraro.android.domain.usecases.AddressItemsUsecase
import com.belraro.android.domain.usecases.CatalogUsecase
import com.belraro.android.domain.usecases.OrderDetailUsecase
import com.belraro.android.domain.usecases.OrderHistoryUsecase
import com.belraro.android.ui.mvp.view.ChooseAddressView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ChooseAddressPresenter {
    lateinit var catalogUsecase: CatalogUsecase
    lateinit var addressItemsUsecase: AddressItemsUsecase
    lateinit var orderHistoryUsecase: OrderHistoryUsecase
    lateinit var orderDetailUsecase: OrderDetailUsecase
    var disposable: Disposable? = null
    var view: ChooseAddressView? = null
    var ctx: Context? = null

    /**
     * Leaves all four lateinit usecases unset, so any request method called on an instance built
     * this way throws UninitializedPropertyAccessException unless they are assigned first.
     */
    constructor()

    @Inject
    constructor(catalogUsecase: CatalogUsecase, addressItemsUsecase: AddressItemsUsecase,
                orderHistoryUsecase: OrderHistoryUsecase, orderDetailUsecase: OrderDetailUsecase) {
        this.catalogUsecase = catalogUsecase
        this.addressItemsUsecase = addressItemsUsecase
        this.orderHistoryUsecase = orderHistoryUsecase
        this.orderDetailUsecase = orderDetailUsecase
    }

    fun addresses(sessionId: String) {
        disposable = catalogUsecase.execute(sessionId).subscribe(
        { response ->
            view?.hideLoading()
            // Only the success callbacks call hideLoading; the error callbacks show a message
            // without calling it.
            view?.catalogResponse(response)
        },
        { throwable ->
            view?.showMessage(throwable.localizedMessage)

        })
    }

    fun addressItems(sessionId: String, addressId: String) {
        disposable = addressItemsUsecase.execute(sessionId, addressId).subscribe(
        { response ->
            view?.hideLoading()
            view?.addressItems(response)
        },
        { throwable ->
            view?.showMessage(throwable.localizedMessage)

        })
    }

    /**
     * addressId is an Int? here while addressItems takes a String, and a null id is passed to the
     * usecase unchanged; on failure the message comes from the error_when_getting_orders resource
     * instead of the throwable, and a null ctx sends null to showMessage.
     */
    fun orderHistory(sessionId: String, addressId: Int?) {
        disposable = orderHistoryUsecase.execute(sessionId, addressId).subscribe(
        { response ->
            Log.d("Belraro", "number of orders: " + response.results?.size)
            view?.hideLoading()
            view?.showOrders(response.results)
        },
        { throwable ->
            view?.showMessage(ctx?.getString(R.string.error_when_getting_orders))
        })
    }

    fun orderDetail(sessionId: String, documentID: String) {
        disposable = orderDetailUsecase.execute(sessionId, documentID).subscribe(
        { response ->
            view?.hideLoading()
            view?.showOrderDetail(response.result.details)
        },
        { throwable ->
            view?.showMessage(throwable.localizedMessage)
        })
    }
}
