/*
 * Requests an order document as PDF through OrderDetailPDFUsecase and hands the raw ResponseBody
 * to a PdfView, or shows a failure message on error. The caller sets ctx and view before calling
 * orderPdf.
 */
package com.belraro.android.ui.mvp.presenter

import android.content.Context
import com.belraro.android.R
import com.belraro.android.domain.usecases.OrderDetailPDFUsecase
import com.belraro.android.ui.mvp.view.PdfView
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class OrderPdfPresenter {

    /**
     * The no-argument constructor leaves this unset, so it must be assigned before orderPdf runs.
     */
    lateinit var orderDetailPDFUsecase: OrderDetailPDFUsecase

    var ctx: Context? = null
    var view: PdfView? = null
    var disposable: Disposable? = null

    constructor() {
    }

    @Inject
    constructor(orderDetailPDFUsecase: OrderDetailPDFUsecase) {
        this.orderDetailPDFUsecase = orderDetailPDFUsecase
    }

    fun orderPdf(sessionId: String, documentId: String) {
        // The response body goes to showPDF unchanged. A null ctx makes the error message null.
        disposable = orderDetailPDFUsecase.execute(sessionId, documentId)
                .subscribe({ response ->
                    view?.showPDF(response)
                }, { _ ->
                    view?.showMessage(ctx?.getString(R.string.error_when_showing_pdf))
                })
    }
}
