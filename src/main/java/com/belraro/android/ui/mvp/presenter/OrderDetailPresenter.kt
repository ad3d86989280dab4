/*
 * Loads one order's detail for a session and document id and writes its fields to the attached
 * view, with the same subscribe-and-forward flow as the invoice detail presenter. Success hides
 * loading, shows the id, type, number, both dates and the pending value, and then saves the guid.
 * Failure shows the error's localized message.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context

import com.belraro.android.domain.usecases.OrderDetailUsecase
import com.belraro.android.ui.mvp.view.OrderDetailView

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class OrderDetailPresenter()  {

    var view: OrderDetailView? = null
    var ctx: Context? = null
    var disposable: Disposable? = null

    lateinit var orderDetailUsecase: OrderDetailUsecase

    @Inject constructor(orderDetailUsecase: OrderDetailUsecase) : this() {
        this.orderDetailUsecase = orderDetailUsecase
    }

    fun orderDetail(sessionId: String, documentID: String){
        disposable = orderDetailUsecase.execute(sessionId, documentID)
                .subscribe (
                        {
                            view?.hideLoading()
                            // The id is converted to text with toString before display.
                            view?.showId(it.result.id.toString())
                            view?.showType(it.result.documentType)
                            view?.showNumber(it.result.number)
                            view?.showScheduledDate(it.result.scheduledDate)
                            view?.showDeliveryDate(it.result.deliveryDate)
                            view?.showPending(it.result.pending)
                            // These four calls pass no field of the result to the view.
                            view?.showAddress()
                            view?.showCity()
                            view?.showPostalCode()
                            view?.showDescription()
                            view?.saveGuid(it.result.guid)
                        },
                        {
                            view?.showMessage(it.localizedMessage)
                        }
                )

    }
}
