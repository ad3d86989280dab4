/*
 * Loads one invoice's detail for a session and document id and hands each field of the result to
 * the attached view. The caller sets view before calling invoiceDetail. Every view call goes
 * through ?., so a result that arrives while view is null is dropped. Success hides loading and
 * fills the screen; failure shows the error's localized message.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context

import com.belraro.android.domain.usecases.InvoiceDetailUsecase
import com.belraro.android.ui.mvp.view.InvoiceDetailView

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class InvoiceDetailPresenter()  {

    var view: InvoiceDetailView? = null
    var ctx: Context? = null
    var disposable: Disposable? = null

    /**
     * Assigned by the injected constructor; after the no-arg constructor alone it stays unset and
     * invoiceDetail would throw on reading it.
     */
    lateinit var invoiceDetailUsecase: InvoiceDetailUsecase

    @Inject constructor(invoiceDetailUsecase: InvoiceDetailUsecase) : this() {
        this.invoiceDetailUsecase = invoiceDetailUsecase
    }

    fun invoiceDetail(sessionId: String, documentID: String){
        // Each call overwrites disposable with the newest subscription.
        disposable = invoiceDetailUsecase.execute(sessionId, documentID)
                .subscribe (
                        {
                            view?.hideLoading()
                            view?.showId(it.result.id.toString())
                            view?.showDate(it.result.date)
                            view?.showDueDate(it.result.dueDate)
                            view?.showType(it.result.documentType)
                            view?.showNumber(it.result.number)
                            view?.showRegValue(it.result.openAmount)
                            view?.showRegularization()
                            view?.showSubtotal(it.result.subtotal)
                            view?.showVat(it.result.vat)
                            view?.showTotal(it.result.total)
                            view?.saveGuid(it.result.guid)
                        },
                        {
                            view?.showMessage(it.localizedMessage)
                        }
                )

    }
}
